/* Stand-in for CameraX (an AAR, not served): the Preview use case and its resolution rules. */
package androidx.camera.core;

import androidx.camera.core.resolutionselector.ResolutionSelector;

public final class Preview {
    private final ResolutionSelector resolutionSelector;

    private Preview(ResolutionSelector resolutionSelector) {
        this.resolutionSelector = resolutionSelector;
    }

    public ResolutionSelector getResolutionSelector() {
        return resolutionSelector;
    }

    /** The Preview builder. */
    public static final class Builder {
        private ResolutionSelector resolutionSelector;

        /** Sets the resolution selector. */
        public Builder setResolutionSelector(ResolutionSelector resolutionSelector) {
            this.resolutionSelector = resolutionSelector;
            return this;
        }

        /** Builds the Preview. */
        public Preview build() {
            return new Preview(resolutionSelector);
        }
    }
}

/* Stand-in for CameraX (an AAR, not served), kept under its R8 name: the Preview use case and its resolution rules. */
package androidx.camera.core;

import androidx.camera.core.resolutionselector.ResolutionSelector;

public final class m1_2 {
    private final ResolutionSelector resolutionSelector;

    private m1_2(ResolutionSelector resolutionSelector) {
        this.resolutionSelector = resolutionSelector;
    }

    public ResolutionSelector getResolutionSelector() {
        return resolutionSelector;
    }

    /** The Preview builder. */
    public static final class a_2 {
        private ResolutionSelector resolutionSelector;

        /** Sets the resolution selector. */
        public a_2 i(ResolutionSelector resolutionSelector) {
            this.resolutionSelector = resolutionSelector;
            return this;
        }

        /** Builds the Preview. */
        public m1_2 c() {
            return new m1_2(resolutionSelector);
        }
    }
}

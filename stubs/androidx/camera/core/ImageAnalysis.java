/* Stand-in for CameraX (an AAR, not served): the image analysis use case and its resolution rules. */
package androidx.camera.core;

import androidx.camera.core.resolutionselector.ResolutionSelector;

/**
 * Holds only a resolution selector, unlike CameraX's, which also takes an analyzer.
 */
public final class ImageAnalysis {
    private final ResolutionSelector resolutionSelector;

    private ImageAnalysis(ResolutionSelector resolutionSelector) {
        this.resolutionSelector = resolutionSelector;
    }

    public ResolutionSelector getResolutionSelector() {
        return resolutionSelector;
    }

    public static final class Builder {
        private ResolutionSelector resolutionSelector;

        public Builder setResolutionSelector(ResolutionSelector resolutionSelector) {
            this.resolutionSelector = resolutionSelector;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(resolutionSelector);
        }
    }
}

/*
 * Default hooks that build the CameraX camera selector, image analysis and preview from their
 * builders unchanged, for subclasses to override.
 */
package camera;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

public abstract class CameraBase {
    public CameraSelector buildCameraSelector(CameraSelector.Builder builder) {
        return builder.build();
    }

    public ImageAnalysis buildImageAnalysis(ImageAnalysis.Builder builder) {
        return builder.build();
    }

    public Preview buildPreview(Preview.Builder builder) {
        return builder.build();
    }
}

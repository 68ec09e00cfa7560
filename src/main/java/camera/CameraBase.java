package camera;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.m1_2;

public abstract class CameraBase {
    public CameraSelector buildCameraSelector(CameraSelector.Builder builder) {
        return builder.build();
    }

    public ImageAnalysis buildImageAnalysis(ImageAnalysis.Builder builder) {
        return builder.build();
    }

    public m1_2 buildPreview(m1_2.a_2 builder) {
        return builder.c();
    }
}

package androidx.camera.core.resolutionselector;

import android.util.Size;

import java.util.List;

/* Stand-in for CameraX (an AAR, not served): ResolutionFilter. */
public interface ResolutionFilter {
    List<Size> filter(List<Size> supportedSizes, int rotationDegrees);
}

/*
 * Builds an anonymous CameraConfig whose camera selector requires the given lens facing.
 * LENS_FACING_UNKNOWN leaves the builder unconstrained. Resolution handling comes unchanged from
 * CameraConfig.
 */
package camera;

import android.content.Context;

import androidx.camera.core.CameraSelector;

public abstract class CameraFactory {
    public static CameraBase create(Context context, int lensFacing) {
        return new CameraConfig(context) {
            @Override
            public CameraSelector buildCameraSelector(CameraSelector.Builder builder) {
                if (lensFacing != CameraSelector.LENS_FACING_UNKNOWN) {
                    builder.requireLensFacing(lensFacing);
                }
                return super.buildCameraSelector(builder);
            }
        };
    }
}

/* Stand-in for CameraX (an AAR, not served): CameraRepository, the repository of the device's cameras. */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRepository {
    private final Map<String, Integer> lensFacingById;

    /** Cameras by id, each with its lens facing. */
    public CameraRepository(Map<String, Integer> lensFacingById) {
        this.lensFacingById = new LinkedHashMap<>(lensFacingById);
    }

    /** The available camera ids. */
    public Set<String> getCameraIds() {
        return lensFacingById.keySet();
    }

    /** The lens facing of a camera, or null if there is no such camera. */
    public Integer getLensFacing(String cameraId) {
        return lensFacingById.get(cameraId);
    }
}

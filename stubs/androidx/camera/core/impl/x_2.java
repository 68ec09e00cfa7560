/* Stand-in for CameraX (an AAR, not served), kept under its R8 name: the repository of the device's cameras. */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class x_2 {
    private final Map<String, Integer> lensFacingById;

    /** Cameras by id, each with its lens facing. */
    public x_2(Map<String, Integer> lensFacingById) {
        this.lensFacingById = new LinkedHashMap<>(lensFacingById);
    }

    /** The available camera ids. */
    public Set<String> i() {
        return lensFacingById.keySet();
    }

    /** The lens facing of a camera, or null if there is no such camera. */
    public Integer a(String cameraId) {
        return lensFacingById.get(cameraId);
    }
}

/* Stand-in for CameraX (an AAR, not served): what a use case asks of the camera,
   by camera id and by lens facing. */
package androidx.camera.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CameraRequest {
    private final Set<String> cameraIds;
    private final Set<Integer> lensFacings;

    public CameraRequest(Collection<String> cameraIds, Collection<Integer> lensFacings) {
        this.cameraIds = new LinkedHashSet<>(cameraIds);
        this.lensFacings = new LinkedHashSet<>(lensFacings);
    }

    /** The camera ids asked for. */
    public Set<String> getCameraIds() {
        return cameraIds;
    }

    /** The lens facings asked for. */
    public Set<Integer> getLensFacings() {
        return lensFacings;
    }

    @Override
    public String toString() {
        return "ids=" + cameraIds + " facings=" + lensFacings;
    }
}

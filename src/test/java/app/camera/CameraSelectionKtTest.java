/*
 * Checks CameraSelection.create against a fixed repository of two back-facing cameras and one
 * front-facing camera. A request by lens facing yields every matching id and a request by id
 * yields that id. An empty request yields null. A request that names an unknown id, an id whose
 * lens conflicts with the requested facing, or a facing value none of the cameras have throws
 * IllegalArgumentException.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.CameraRequest;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraSelectionKtTest {
    /**
     * Ids 0 and 2 face back and 1 faces front, so a back-facing request resolves to the set {0,
     * 2}.
     */
    private static final CameraRepository CAMERAS = new CameraRepository(Map.of(
            "0", CameraSelector.LENS_FACING_BACK, "1", CameraSelector.LENS_FACING_FRONT, "2", CameraSelector.LENS_FACING_BACK));

    @Test
    public void selectsCameraIdsByLensAndId() {
        assertEquals(Set.of("0", "2"),
                CameraSelection.create(new CameraRequest(List.of(), List.of(CameraSelector.LENS_FACING_BACK)), CAMERAS).getIds());
        assertEquals(Set.of("1"), CameraSelection.create(new CameraRequest(List.of("1"), List.of()), CAMERAS).getIds());
        // A request with neither ids nor facings selects nothing and returns null instead of
        // throwing.
        assertNull(CameraSelection.create(new CameraRequest(List.of(), List.of()), CAMERAS));
    }

    @Test
    public void unresolvableRequestsAreRefused() {
        // The second request conflicts because camera 1 faces front; the third asks for facing
        // value 2, which none of the three cameras has.
        for (CameraRequest request : List.of(
                new CameraRequest(List.of("7"), List.of()),
                new CameraRequest(List.of("1"), List.of(CameraSelector.LENS_FACING_BACK)),
                new CameraRequest(List.of(), List.of(2)))) {
            try {
                CameraSelection.create(request, CAMERAS);
                fail("resolved " + request);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}

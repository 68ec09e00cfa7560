/*
 * Checks that CameraFactory sizes camera use cases from the screen. The Robolectric qualifiers fix
 * the display size, and the aspect ratio nearest the screen's picks the strategy. Bound sizes and
 * resolution filters then cap the short side differently for analysis and preview. The SUPPORTED
 * list is run through each filter to show which sizes survive.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CameraFactoryTest {
    /**
     * Candidate sizes whose short sides are 1080, 720, 768 and 480 px.
     */
    private static final List<Size> SUPPORTED = Arrays.asList(
            new Size(1920, 1080), new Size(1280, 720), new Size(1024, 768), new Size(640, 480));

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void buildsUseCasesForTallScreen() {
        // 800 x 1400 px: 16:9 is nearer; preview short side up to 800, analysis up to 720
        CameraBase camera = CameraFactory.create(RuntimeEnvironment.getApplication(), CameraSelector.LENS_FACING_BACK);

        // The lens facing passed to create reaches the built selector.
        assertEquals(CameraSelector.LENS_FACING_BACK,
                camera.buildCameraSelector(new CameraSelector.Builder()).getLensFacing());

        ResolutionSelector analysis = camera.buildImageAnalysis(new ImageAnalysis.Builder()).getResolutionSelector();
        assertSame(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY, analysis.getAspectRatioStrategy());
        // The bound keeps the screen's portrait shape and ratio: short side 720, long side 720 ×
        // 1.75 = 1260.
        assertEquals(new Size(720, 1260), analysis.getResolutionStrategy().getBoundSize());
        // Sizes whose short side is above 720 are dropped, here 1920×1080 and 1024×768.
        assertEquals(Arrays.asList(new Size(1280, 720), new Size(640, 480)),
                analysis.getResolutionFilter().filter(SUPPORTED, 0));

        ResolutionSelector preview = camera.buildPreview(new Preview.Builder()).getResolutionSelector();
        // Preview is bounded by the full screen, so 1024×768 now passes and only 1920×1080 is
        // dropped.
        assertEquals(new Size(800, 1400), preview.getResolutionStrategy().getBoundSize());
        assertEquals(Arrays.asList(new Size(1280, 720), new Size(1024, 768), new Size(640, 480)),
                preview.getResolutionFilter().filter(SUPPORTED, 0));
    }

    @Test
    @Config(qualifiers = "w1600dp-h1200dp-mdpi")
    public void landscapeScreenNearFourThirds() {
        // 1600 x 1200 px: 4:3, both short sides capped at 1080
        CameraBase camera = CameraFactory.create(RuntimeEnvironment.getApplication(), -1);
        // -1 is not a known lens facing and maps to LENS_FACING_UNKNOWN.
        assertEquals(CameraSelector.LENS_FACING_UNKNOWN,
                camera.buildCameraSelector(new CameraSelector.Builder()).getLensFacing());
        ResolutionSelector analysis = camera.buildImageAnalysis(new ImageAnalysis.Builder()).getResolutionSelector();
        assertSame(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY, analysis.getAspectRatioStrategy());
        // The 1080 cap with the 4:3 ratio gives a long side of 1440, laid out landscape like the
        // screen.
        assertEquals(new Size(1440, 1080), analysis.getResolutionStrategy().getBoundSize());
        // Preview ends at the same bound as analysis on this screen.
        assertEquals(new Size(1440, 1080),
                camera.buildPreview(new Preview.Builder()).getResolutionSelector().getResolutionStrategy().getBoundSize());
    }
}

/*
 * Robolectric tests that run ImageDecoder with DecodeHeaderListener as its header listener. The
 * listener takes a target width and height plus Glide Options and must set the decode size,
 * allocator, memory policy and colour space. The test PNGs are made in memory with AWT ImageIO.
 */
package app.decode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bumptech.glide.load.Options;

@RunWith(RobolectricTestRunner.class)
public class DecodeHeaderListenerTest {

    /**
     * Encodes an all-black RGB image of w by h as PNG and wraps the bytes for
     * ImageDecoder.createSource.
     */
    private static ByteBuffer png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Test
    public void headerScalesToTargetSize() throws Exception {
        // A 400 by 200 image aimed at 100 by 100 keeps its 2:1 aspect ratio. Width limits the
        // scale to 1/4, giving 100 by 50.
        Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(png(400, 200)),
                new DecodeHeaderListener(100, 100, new Options()));
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
    }

    @Test
    public void headerSetsAllocatorMemoryPolicyAndColorSpace() throws Exception {
        Options options = new Options()
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(Downsampler.ALLOW_HARDWARE_CONFIG, true)
                .set(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.DISPLAY_P3);
        DecodeHeaderListener listener = new DecodeHeaderListener(800, 400, options);
        ImageDecoder[] seen = new ImageDecoder[1];
        // The listener is wrapped so the test can capture the decoder after the listener has
        // configured it.
        Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(png(400, 200)), (decoder, info, source) -> {
            listener.onHeaderDecoded(decoder, info, source);
            seen[0] = decoder;
        });
        // the strategy never scales up
        assertEquals(400, bitmap.getWidth());
        // With hardware allowed and this target the allocator is hardware, and PREFER_RGB_565
        // leads to the low-RAM memory policy.
        assertEquals(ImageDecoder.ALLOCATOR_HARDWARE, seen[0].getAllocator());
        assertEquals(ImageDecoder.MEMORY_POLICY_LOW_RAM, seen[0].getMemorySizePolicy());
        // The chosen colour space is read through reflection on ImageDecoder's private field.
        Field colorSpace = ImageDecoder.class.getDeclaredField("mDesiredColorSpace");
        colorSpace.setAccessible(true);
        // a plain PNG is not wide-gamut: sRGB even when P3 is preferred
        assertEquals(ColorSpace.get(ColorSpace.Named.SRGB), colorSpace.get(seen[0]));
    }

    @Test
    public void smallTargetsDecodeInSoftware() throws Exception {
        ImageDecoder[] seen = new ImageDecoder[1];
        // A 64 by 64 target with hardware allowed and no decode format gives the software
        // allocator and the default memory policy.
        DecodeHeaderListener listener = new DecodeHeaderListener(64, 64,
                new Options().set(Downsampler.ALLOW_HARDWARE_CONFIG, true));
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(png(64, 64)), (decoder, info, source) -> {
            listener.onHeaderDecoded(decoder, info, source);
            seen[0] = decoder;
        });
        assertEquals(ImageDecoder.ALLOCATOR_SOFTWARE, seen[0].getAllocator());
        assertEquals(ImageDecoder.MEMORY_POLICY_DEFAULT, seen[0].getMemorySizePolicy());
    }
}

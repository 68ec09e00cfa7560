/*
 * Robolectric tests for PreviewReader on raw luminance frames like camera preview data, each
 * decoded with the frame size followed by a crop rectangle. ScanConfig turns on the retries that a
 * plain read lacks: rotation for a turned barcode, inversion for light-on-dark codes, and the
 * extra pass that setTryHarder(false) removes for low-contrast frames. A crop outside the frame
 * gives null.
 */
package app.decode.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ScanConfig;

@RunWith(RobolectricTestRunner.class)
public class PreviewReaderTest {

    /** A grey-level (Y plane) frame of the code, dark modules 0 unless inverted. */
    private static byte[] frame(BitMatrix m, boolean inverted) {
        // Frames are row-major, so row r and column c sit at r*width+c. BitMatrix.get takes x then
        // y.
        byte[] y = new byte[m.getWidth() * m.getHeight()];
        for (int r = 0; r < m.getHeight(); r++) {
            for (int c = 0; c < m.getWidth(); c++) {
                // The != inverted comparison flips the mapping: a dark module becomes 0 normally
                // and 255 when inverted. The cast stores 255 as byte -1, which reads back as
                // unsigned 255.
                y[r * m.getWidth() + c] = (byte) (m.get(c, r) != inverted ? 0 : 255);
            }
        }
        return y;
    }

    /**
     * Transposes the image: pixel (x, y) of a width by height image goes to row x, column y of an
     * image that is height wide. For example, with 240 by 80, (3, 1) moves from index 243 to
     * 3*80+1 = 241.
     */
    private static byte[] turned(byte[] image, int width, int height) {
        byte[] out = new byte[image.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[x * height + y] = image[x + y * width];
            }
        }
        return out;
    }

    @Test
    public void decodesQrCodeInPreviewFrame() throws Exception {
        BitMatrix m = new MultiFormatWriter().encode("scan-job", BarcodeFormat.QR_CODE, 200, 160);
        // The crop covers the whole 200 by 160 frame.
        Result r = new PreviewReader().decode(frame(m, false), 200, 160, 0, 0, 200, 160);
        assertNotNull(r);
        assertEquals("scan-job", r.getText());
        assertEquals(BarcodeFormat.QR_CODE, r.getBarcodeFormat());
    }

    @Test
    public void verticalBarcodeNeedsRotationRetry() throws Exception {
        BitMatrix m = new MultiFormatWriter().encode("CODE128-1", BarcodeFormat.CODE_128, 240, 80);
        // Code 128 is a one-dimensional code. After the transpose its bars run across rows, which
        // the default read cannot follow.
        byte[] vertical = turned(frame(m, false), 240, 80);
        // the turned frame is 80 wide, 240 high
        assertNull(new PreviewReader(new ScanConfig()).decode(vertical, 80, 240, 0, 0, 80, 240));
        // Only with rotation enabled does the same frame decode.
        Result r = new PreviewReader(new ScanConfig().setRotateEnabled(true, false))
                .decode(vertical, 80, 240, 0, 0, 80, 240);
        assertNotNull(r);
        assertEquals("CODE128-1", r.getText());
    }

    @Test
    public void invertedCodeNeedsInversionRetry() throws Exception {
        BitMatrix m = new MultiFormatWriter().encode("light-on-dark", BarcodeFormat.QR_CODE, 180, 180);
        // Light modules on a dark ground, which the default config cannot read.
        byte[] inverted = frame(m, true);
        assertNull(new PreviewReader(new ScanConfig()).decode(inverted, 180, 180, 0, 0, 180, 180));
        Result r = new PreviewReader(new ScanConfig().setInvertEnabled(true, true))
                .decode(inverted, 180, 180, 0, 0, 180, 180);
        assertNotNull(r);
        assertEquals("light-on-dark", r.getText());
    }

    @Test
    public void lowContrastCodeNeedsSecondBinarizer() throws Exception {
        BitMatrix m = new MultiFormatWriter().encode("faint", BarcodeFormat.QR_CODE, 160, 160);
        byte[] faint = frame(m, false);
        for (int i = 0; i < faint.length; i++) {
            // The contrast is squeezed so that dark becomes 92 and light becomes 114, only 22
            // levels apart.
            faint[i] = (byte) (faint[i] == 0 ? 92 : 114);
        }
        // With setTryHarder(false) nothing is found, while the default ScanConfig recovers the
        // text.
        assertNull(new PreviewReader(new ScanConfig().setTryHarder(false)).decode(faint, 160, 160, 0, 0, 160, 160));
        Result r = new PreviewReader(new ScanConfig()).decode(faint, 160, 160, 0, 0, 160, 160);
        assertNotNull(r);
        assertEquals("faint", r.getText());
    }

    @Test
    public void badCropGivesNoResult() {
        // a crop outside the frame is refused by zxing; the reader answers null and stays usable
        PreviewReader reader = new PreviewReader();
        // A 10 by 10 crop starting at (5, 5) runs past the 10 by 10 frame.
        assertNull(reader.decode(new byte[100], 10, 10, 5, 5, 10, 10));
        // An all-zero frame contains no code, so this null comes from finding nothing rather than
        // from a refused crop.
        assertNull(reader.decode(new byte[100], 10, 10, 0, 0, 10, 10));
    }
}

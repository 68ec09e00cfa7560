/*
 * Plain JUnit tests for AztecReader. ZXing's AztecWriter encodes a symbol, bitmap() renders it as
 * scaled pixels inside a white margin, and the reader must recover the text and metadata. A blank
 * image must throw NotFoundException.
 */
package app.decode.aztec;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

public class AztecReaderTest {

    /**
     * Each module becomes a block of scale by scale pixels, with margin white pixels on every
     * side. For example, a 15-module matrix at scale 4 and margin 16 gives 15*4+32 = 92 pixels per
     * side, and pixel x=20 maps to module (20-16)/4 = 1.
     */
    public static BinaryBitmap bitmap(BitMatrix m, int scale, int margin) {
        int w = m.getWidth() * scale + 2 * margin;
        int h = m.getHeight() * scale + 2 * margin;
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int mx = (x - margin) / scale;
                int my = (y - margin) / scale;
                // The x >= margin and y >= margin checks are needed because integer division
                // truncates toward zero. Pixel x=13 would give (13-16)/4 = 0 and wrongly copy
                // module 0 into the margin.
                boolean dark = x >= margin && y >= margin && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
                // Opaque black or opaque white.
                px[y * w + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // HybridBinarizer thresholds the luminance back into dark and light bits for the reader.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
    }

    @Test
    public void decodesAztecSymbolWithMetadata() throws Exception {
        // A width and height of 0 ask for the smallest matrix, with one bit per module.
        BitMatrix m = new AztecWriter().encode("aztec job", BarcodeFormat.AZTEC, 0, 0);
        Result r = new AztecReader().decode(bitmap(m, 4, 16));
        assertEquals("aztec job", r.getText());
        assertEquals(BarcodeFormat.AZTEC, r.getBarcodeFormat());
        // The rendering is noise-free, so no errors need correcting.
        assertEquals(0, r.getResultMetadata().get(ResultMetadataType.ERRORS_CORRECTED));
        // the hidden prefix is empty at run time; the modifier follows it
        assertEquals("0", r.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
    }

    @Test(expected = NotFoundException.class)
    public void blankImageIsNotFound() throws Exception {
        // A 30 by 30 matrix that is entirely light renders as a plain white image, so the
        // two-argument decode with null hints finds nothing.
        new AztecReader().decode(bitmap(new BitMatrix(30, 30), 4, 8), null);
    }
}

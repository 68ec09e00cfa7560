/*
 * Round-trips DataMatrixWriter output through DataMatrixReader, turning the matrix into a bitmap
 * with AztecReaderTest's helper. The default path finds the symbol with the detector and reports
 * zero corrected errors. With the PURE_BARCODE hint the reader samples modules directly, returns
 * no result points, and throws NotFoundException on a blank image.
 */
package datamatrix;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.Collections;

import org.junit.Test;

import app.decode.aztec.AztecReaderTest;

public class DataMatrixReaderTest {

    @Test
    public void decodesDataMatrixFoundByDetector() throws Exception {
        // A width and height of 0 let the writer output the symbol at its own module size.
        BitMatrix m = new DataMatrixWriter().encode("matrix-42", BarcodeFormat.DATA_MATRIX, 0, 0);
        Result r = new DataMatrixReader().decode(AztecReaderTest.bitmap(m, 6, 24));
        assertEquals("matrix-42", r.getText());
        assertEquals(BarcodeFormat.DATA_MATRIX, r.getBarcodeFormat());
        assertEquals(0, r.getResultMetadata().get(ResultMetadataType.ERRORS_CORRECTED));
    }

    @Test
    public void decodesPureBarcodeBySampling() throws Exception {
        BitMatrix m = new DataMatrixWriter().encode("pure", BarcodeFormat.DATA_MATRIX, 0, 0);
        Result r = new DataMatrixReader().decode(AztecReaderTest.bitmap(m, 3, 0),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals("pure", r.getText());
        // Pure sampling gives no corner points, unlike the detector path.
        assertEquals(0, r.getResultPoints().length);
    }

    @Test(expected = NotFoundException.class)
    public void pureModeRejectsBlankImage() throws Exception {
        // A new BitMatrix has no set bits, so no symbol bounds can be found.
        new DataMatrixReader().decode(AztecReaderTest.bitmap(new BitMatrix(20, 20), 2, 0),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }
}

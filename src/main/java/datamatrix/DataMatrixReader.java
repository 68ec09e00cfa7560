/*
 * Decodes a Data Matrix symbol from a binarized image into a zxing Result. Without the
 * PURE_BARCODE hint, the Detector finds the symbol anywhere in the image. With the hint, the image
 * is taken to hold only an upright symbol, and sampleGrid and computeModuleSize read it directly.
 * Both routes give a BitMatrix to the shared Decoder, and decode then copies text, raw bytes and
 * metadata from its DecoderResult into the Result.
 */
package datamatrix;

import apkmanager.stringen.v1.StringDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.datamatrix.decoder.Decoder;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements Reader {

  /**
   * Shared zero-length array used as the result points on the pure-barcode path, where no corner
   * positions are found.
   */
  private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws ChecksumException, FormatException, NotFoundException {
    ResultPoint[] points;
    DecoderResult decoderResult;
    // Only the presence of the hint key matters; its mapped value is never read.
    if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      BitMatrix bits = sampleGrid(image.getBlackMatrix());
      decoderResult = decoder.decode(bits);
      points = EMPTY_POINTS;
    } else {
      DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
      decoderResult = decoder.decode(detectorResult.getBits());
      points = detectorResult.getPoints();
    }
    Result result = new Result(decoderResult.getText(),
                                    decoderResult.getRawBytes(),
                                    points,
                                    BarcodeFormat.DATA_MATRIX);
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    // Set on every result, even when the count is zero, unlike byte segments and EC level, which
    // are added only when non-null.
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
    // The identifier is the decoded prefix followed by the decoder's modifier number.
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, StringDecoder._se_v1("").intern() + decoderResult.getSymbologyModifier());
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Rebuilds the module grid from the bounding box of set pixels by reading one pixel per module.
   * Example: top-left on-bit (10,10), bottom-right (49,49) and module size 4 give a 10x10 grid,
   * and after the nudge of 2 the samples are read at x and y 12, 16, ..., 48.
   */
  private static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
    int[] topLeftOnBit = image.getTopLeftOnBit();
    int[] bottomRightOnBit = image.getBottomRightOnBit();
    // A null corner means no pixel is set, so there is nothing to sample.
    if (topLeftOnBit == null || bottomRightOnBit == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = computeModuleSize(topLeftOnBit, image);

    int top = topLeftOnBit[1];
    int bottom = bottomRightOnBit[1];
    int left = topLeftOnBit[0];
    int right = bottomRightOnBit[0];
    int matrixWidth = (right - left + 1) / moduleSize;
    int matrixHeight = (bottom - top + 1) / moduleSize;
    // Integer division gives zero when the box is narrower or shorter than one module, which would
    // make an empty grid.
    if (matrixWidth <= 0 || matrixHeight <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Moving each sample half a module inward puts it at the module's centre, not on the boundary
    // between two modules.
    int nudge = moduleSize / 2;
    top += nudge;
    left += nudge;

    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      int iOffset = top + y * moduleSize;
      for (int x = 0; x < matrixWidth; x++) {
        if (image.get(left + x * moduleSize, iOffset)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  /**
   * Measures one module as the run of set pixels going right from the top-left on-bit along its
   * row. Example: an on-bit at x=10, with pixels 10 to 13 set and pixel 14 clear, gives 4.
   */
  private static int computeModuleSize(int[] topLeftOnBit, BitMatrix image)
      throws NotFoundException {
    int width = image.getWidth();
    int x = topLeftOnBit[0];
    int y = topLeftOnBit[1];
    while (x < width && image.get(x, y)) {
      x++;
    }
    // A run that reaches the image's right edge has no end, so no module width can be measured.
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }

    int moduleSize = x - topLeftOnBit[0];
    // Zero happens only when the starting pixel itself is clear.
    if (moduleSize == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return moduleSize;
  }

}

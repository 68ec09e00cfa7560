/*
 * Decodes an Aztec symbol from a binarized image with ZXing's detector and decoder, first as
 * printed and then, if that yields no result, as a mirrored symbol. The successful attempt's
 * corner points, text and raw bits become a Result tagged AZTEC. Byte segments, error-correction
 * level, total corrected errors and a symbology identifier are added to it as metadata.
 */
package app.decode.aztec;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // Delegates with no hints, so the hint lookup below is skipped.
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
    // One detector serves both attempts, and it is built from the image's black matrix, so
    // binarization happens once per call.
    Detector detector = new Detector(image.getBlackMatrix());
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    int errorsCorrected = 0;
    
    // The first attempt's failure is kept so that, if the mirrored attempt also fails, the caller
    // sees the original error rather than the second one.
    FormatException fe = null;
    NotFoundException nfe = null;
    
    try {
    	AztecDetectorResult result = detector.detect(false);
    	points = result.getPoints();
    	errorsCorrected = result.getErrorsCorrected();
    	Decoder decoder = new Decoder();
    	decoderResult = decoder.decode(result);
    } catch (NotFoundException e) {
    	nfe = e;
    } catch (FormatException e) {
       // Trying again!
       fe = e;
    }
    
    if (decoderResult == null) {
      // second attempt on the mirrored symbol
      try {
    	  AztecDetectorResult result = detector.detect(true);
    	  points = result.getPoints();
    	  errorsCorrected = result.getErrorsCorrected();
          decoderResult = new Decoder().decode(result);      
      } catch (NotFoundException | FormatException e) {
    	  // The first NotFoundException is thrown by preference, then the first FormatException,
    	  // and the mirrored attempt's own exception only when neither was recorded.
    	  if (nfe != null) {
    		  throw nfe;
    	  }
    	  if (fe != null) {
    		  throw fe;
    	  }
    	  throw e;
      }
    }

    if (hints != null) {
      // the result point callback hint is only looked up, never invoked
      android.support.v4.media.Unused.ignore(hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK));
    }

    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points,
    		BarcodeFormat.AZTEC, System.currentTimeMillis());

    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
    	
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
      
    }
    
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
    	
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
      
    }
    
    // Detector and decoder corrections are summed: for example, 2 codewords fixed by the detector
    // plus 3 fixed by the decoder give 5.
    result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, errorsCorrected + decoderResult.getErrorsCorrected().intValue());
    
    // The identifier is a fixed prefix from H0b32be7e followed by the decoder's symbology
    // modifier.
    final String modifier = H0b32be7e._se_v1("").intern() + decoderResult.getSymbologyModifier();
    
    result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, modifier);

    return result;
  }

  /**
   * No state survives between calls, because the detector and decoder are created inside decode.
   */
  @Override
  public void reset() {
    // do nothing
  }

}

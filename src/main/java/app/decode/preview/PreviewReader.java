/*
 * Decodes barcodes from a cropped region of a planar YUV camera preview frame using a reused
 * MultiFormatReader. Each frame is first tried as is. When the configuration allows, it is then
 * tried rotated by 90 degrees, and then with inverted luminance, stopping at the first success.
 * Each try uses hybrid binarization, with global-histogram binarization as a fallback when that
 * try's try-harder flag is set. Any exception ends as a null result, and the reader is reset after
 * every frame.
 */
package app.decode.preview;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.logx.LogX;

import app.config.ScanConfig;

public class PreviewReader extends BaseReader {
 
    /**
     * decodeWithState reuses the hints and readers set by setHints at the start of each decode
     * call.
     */
    MultiFormatReader reader;
 
    public PreviewReader(){
        this(null);
    }
 
    public PreviewReader(ScanConfig conf){
        super(conf);
        initReader();
    }
     
    /**
     * Returns null instead of throwing: each binarizer's exception is swallowed, and the
     * global-histogram pass runs only when tryHard is set and the hybrid pass found nothing.
     */
    private Result decodeImage(LuminanceSource data, boolean tryHard){
         
        Result result = null;
         
        try
        {
        	BinaryBitmap bmp = new BinaryBitmap(new HybridBinarizer(data));
        	result = reader.decodeWithState(bmp);
        }
        catch( Exception ex )
        {
            
        }
        
        if( tryHard && result == null )
        {
            try
            {
            	BinaryBitmap bmp = new BinaryBitmap(new GlobalHistogramBinarizer(data));
            	result = reader.decodeWithState(bmp);
                
            }
            catch( Exception ex )
            {
                
            }
        }
         
        return result;
    }
     
    private void initReader() {
        reader = new MultiFormatReader();
    }
     
    @Override
    public Result decode(byte[] image, int width, int height, int left, int top, int cropWidth, int cropHeight) {
 
        Result result = null;
        
        try
        {
        	long start = System.currentTimeMillis();
        	// Hints are applied on every call, so changes to the inherited hints take effect on
        	// the next frame.
        	reader.setHints(hints);
            // The final false means the crop is not mirrored horizontally.
            LuminanceSource data = new PlanarYUVLuminanceSource(image, width, height, left, top, cropWidth, cropHeight, false);
            result = decodeImage(data, tryHarder);
            if( result == null && config != null)
            {
                if( config.isRotateEnabled() )
                {
                    // rotate the frame by 90 degrees and swap its dimensions
                    byte[] rotatedData = new byte[image.length];
                    // Pixel (x, y) moves to row x, column height-1-y of a frame that is height
                    // pixels wide. With width 4 and height 3, index 0 lands at 2. Only the first
                    // width*height luminance bytes are copied, and any later bytes stay zero.
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++)
                            rotatedData[x * height + height - y - 1] = image[x + y * width];
                    }
                    // Width, height, crop origin and crop size are passed with their axes swapped
                    // to match the rotated buffer.
                    LuminanceSource rotated = new PlanarYUVLuminanceSource(rotatedData, height, width, top, left, cropHeight, cropWidth, false);
                    
                    result = decodeImage(rotated, config.rotatedTryHarder());
                }
                
                if( result == null && config.isInvertEnabled() )
                {
                    // Inversion uses the unrotated source, so it is not combined with rotation.
                    result = decodeImage(data.invert(), config.invertTryHarder());
                }
            }

            if (result != null){
            	long end = System.currentTimeMillis();
            	// Elapsed milliseconds are logged only for successful decodes, between two fixed
            	// text pieces from H0b32be7e.
            	LogX.d(H0b32be7e._se_v1("").intern() + (end - start) + H0b32be7e._se_v1("").intern());
            }
        }
        catch(Exception ex)
        {   
        }
        finally
        {
            // Runs even after an exception, so the shared reader starts clean for the next frame.
            reader.reset();
        }
        
        return result;
    }
        
}

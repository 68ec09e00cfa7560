package app.decode.preview;

import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Map;

import app.config.ScanConfig;

/** Decodes barcodes in camera preview frames, as its {@link ScanConfig} says. */
public abstract class BaseReader {
    protected final ScanConfig config;
    protected final Map<DecodeHintType, Object> hints;
    protected final boolean tryHarder;

    public BaseReader(ScanConfig config) {
        this.config = config;
        // Without a config: all formats, with the second binarizer.
        this.hints = config != null ? config.getHints() : null;
        this.tryHarder = config == null || config.isTryHarder();
    }

    /** Decodes the crop (left, top, cropWidth, cropHeight) of a YUV frame; null if nothing is found. */
    public abstract Result decode(byte[] image, int width, int height, int left, int top, int cropWidth, int cropHeight);
}

package app.config;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Settings of a barcode scan: the decode hints and which extra attempts a reader makes on a frame
 * (a second binarizer, the frame turned by 90 degrees, the inverted frame).
 */
public class ScanConfig {
    private Map<DecodeHintType, Object> hints;
    private boolean tryHarder = true;
    private boolean rotateEnabled;
    private boolean rotatedTryHarder;
    private boolean invertEnabled;
    private boolean invertTryHarder;

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public ScanConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    /** Whether a frame that fails is tried again with the global-histogram binarizer. */
    public boolean isTryHarder() {
        return tryHarder;
    }

    public ScanConfig setTryHarder(boolean tryHarder) {
        this.tryHarder = tryHarder;
        return this;
    }

    /** Whether a frame that fails is tried again turned by 90 degrees (vertical codes). */
    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public boolean rotatedTryHarder() {
        return rotatedTryHarder;
    }

    public ScanConfig setRotateEnabled(boolean enabled, boolean tryHarder) {
        rotateEnabled = enabled;
        rotatedTryHarder = tryHarder;
        return this;
    }

    /** Whether a frame that fails is tried again inverted (light code on dark ground). */
    public boolean isInvertEnabled() {
        return invertEnabled;
    }

    public boolean invertTryHarder() {
        return invertTryHarder;
    }

    public ScanConfig setInvertEnabled(boolean enabled, boolean tryHarder) {
        invertEnabled = enabled;
        invertTryHarder = tryHarder;
        return this;
    }
}

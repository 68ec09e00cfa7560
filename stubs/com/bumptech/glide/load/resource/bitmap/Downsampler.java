/* Stand-in for Glide (an AAR, not served): the Downsampler's decode options. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.PreferredColorSpace;

/**
 * Holds only the option keys; unlike Glide's Downsampler, it cannot be built and decodes nothing.
 */
public final class Downsampler {
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.memory("DecodeFormat", DecodeFormat.PREFER_ARGB_8888);
    public static final Option<PreferredColorSpace> PREFERRED_COLOR_SPACE =
            Option.memory("PreferredColorSpace", null);
    public static final Option<Boolean> ALLOW_HARDWARE_CONFIG =
            Option.memory("AllowHardwareDecode", false);

    private Downsampler() {
    }
}

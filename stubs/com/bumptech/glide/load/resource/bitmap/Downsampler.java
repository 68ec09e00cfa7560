/* Stand-in for Glide (an AAR, not served): the Downsampler's decode options. */
package com.bumptech.glide.load.resource.bitmap;

import app.options.DecodeOption;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;

public final class Downsampler {
    public static final DecodeOption<DecodeFormat> DECODE_FORMAT =
            DecodeOption.memory("DecodeFormat", DecodeFormat.PREFER_ARGB_8888);
    public static final DecodeOption<PreferredColorSpace> PREFERRED_COLOR_SPACE =
            DecodeOption.memory("PreferredColorSpace", null);
    public static final DecodeOption<Boolean> ALLOW_HARDWARE_CONFIG =
            DecodeOption.memory("AllowHardwareDecode", false);

    private Downsampler() {
    }
}

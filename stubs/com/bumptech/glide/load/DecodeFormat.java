package com.bumptech.glide.load;

/* Stand-in for Glide (an AAR, not served): DecodeFormat. */
public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}

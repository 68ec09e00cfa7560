package com.bumptech.glide.load;

/* Stand-in for Glide (an AAR, not served): PreferredColorSpace. */
public enum PreferredColorSpace {
    SRGB,
    DISPLAY_P3
}

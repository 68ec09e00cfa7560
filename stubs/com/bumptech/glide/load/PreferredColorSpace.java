/* Stand-in for Glide (an AAR, not served): PreferredColorSpace. */
package com.bumptech.glide.load;

public enum PreferredColorSpace {
    SRGB,
    DISPLAY_P3
}

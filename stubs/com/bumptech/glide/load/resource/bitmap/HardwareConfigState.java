/* Stand-in for Glide (an AAR, not served): HardwareConfigState, whether a bitmap may live in graphics memory. */
package com.bumptech.glide.load.resource.bitmap;

public final class HardwareConfigState {
    /** Smallest edge worth a hardware bitmap. */
    private static final int MIN_HARDWARE_DIMENSION = 128;
    private static final HardwareConfigState INSTANCE = new HardwareConfigState();

    public static HardwareConfigState getInstance() {
        return INSTANCE;
    }

    public boolean isHardwareConfigAllowed(int targetWidth, int targetHeight, boolean isHardwareConfigAllowed,
            boolean isExifOrientationRequired) {
        return isHardwareConfigAllowed && !isExifOrientationRequired
                && targetWidth >= MIN_HARDWARE_DIMENSION && targetHeight >= MIN_HARDWARE_DIMENSION;
    }
}

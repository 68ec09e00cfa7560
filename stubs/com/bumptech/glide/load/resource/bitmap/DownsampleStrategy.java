/* Stand-in for Glide (an AAR, not served): DownsampleStrategy, the scale an image is decoded at. */
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {
    /** Scales down so the image fits inside the target, never up. */
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.min(1f, Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight));
        }
    };

    public static final Option<DownsampleStrategy> OPTION =
            Option.memory("DownsampleStrategy", CENTER_INSIDE);

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
}

/*
 * Configures an ImageDecoder after the image header is read, turning Glide decode Options into
 * decoder settings. The constructor captures the decode format, downsample strategy, hardware flag
 * and preferred color space from Options. onHeaderDecoded then combines these with the image's
 * real size and color space to set the allocator, memory policy, partial-image handling, target
 * size and target color space.
 */
package app.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.DecodeException;
import android.graphics.ImageDecoder.ImageInfo;
import android.graphics.ImageDecoder.OnHeaderDecodedListener;
import android.graphics.ImageDecoder.OnPartialImageListener;
import android.graphics.ImageDecoder.Source;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import apkmanager.stringen.v1.StringDecoder;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class DecodeHeaderListener implements OnHeaderDecodedListener {
    /**
     * Shared checker that decides from the requested size and flag whether a hardware bitmap may
     * be used.
     */
    private final HardwareConfigState sizeChecker = HardwareConfigState.getInstance();
    private final DecodeFormat decodeFormat;
    private final DownsampleStrategy downsampleStrategy;
    private final boolean hardwareAllowed;
    private final PreferredColorSpace preferredColorSpace;
    private final int requestedWidth;
    private final int requestedHeight;

    public DecodeHeaderListener(int width, int height, @NonNull Options options) {
        this.requestedWidth = width;
        this.requestedHeight = height;
        this.decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        this.downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        Option<Boolean> hardwareKey = Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing option counts as false, which avoids unboxing a null Boolean.
        this.hardwareAllowed = options.get(hardwareKey) != null && options.get(hardwareKey);
        this.preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageInfo info,
                                @NonNull Source source) {
        // The hardware allocator is used only when the checker permits it. EXIF orientation is
        // passed as not required, since ImageDecoder applies orientation itself.
        if (sizeChecker.isHardwareConfigAllowed(requestedWidth, requestedHeight, hardwareAllowed,
            false /* isExifOrientationRequired */)) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // Only a PREFER_RGB_565 request switches to the low-RAM memory policy; every other format
        // keeps the decoder's default.
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }


        decoder.setOnPartialImageListener(new OnPartialImageListener() {
            @Override
            public boolean onPartialImage(DecodeException e) {
                // Returning false makes an incomplete image fail with the exception rather than
                // yield a partly filled bitmap.
                return false;
            }
        });

        Size size = info.getSize();
        // Integer.MIN_VALUE requests the original dimension
        int targetWidth = requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
        int targetHeight =
            requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;
        // The strategy scales the source size toward the target. For example, a 4000x3000 source
        // with a 1000x1000 target and a factor of 0.25 gives 1000x750 after rounding.
        float scaleFactor =
            downsampleStrategy.getScaleFactor(
                size.getWidth(),
                size.getHeight(),
                targetWidth,
                targetHeight);

        int outWidth = Math.round(size.getWidth() * scaleFactor);
        int outHeight = Math.round(size.getHeight() * scaleFactor);
        // The message is built only when verbose logging is enabled for the tag, so string
        // concatenation is skipped otherwise.
        String TAG = StringDecoder._se_v1("").intern();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(
                TAG,
                StringDecoder._se_v1("").intern()
                    + size.getWidth()
                    + StringDecoder._se_v1("").intern()
                    + size.getHeight()
                    + StringDecoder._se_v1("").intern()
                    + outWidth
                    + StringDecoder._se_v1("").intern()
                    + outHeight
                    + StringDecoder._se_v1("").intern()
                    + scaleFactor);
        }
        decoder.setTargetSize(outWidth, outHeight);


        if (preferredColorSpace != null) {
            // From P onward, Display P3 is chosen only when it is preferred and the source color
            // space is wide gamut; otherwise sRGB is used. On O through O_MR1 sRGB is always set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                boolean isP3Eligible =
                    preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                        && info.getColorSpace() != null
                        && info.getColorSpace().isWideGamut();
                decoder.setTargetColorSpace(
                    ColorSpace.get(
                        isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}

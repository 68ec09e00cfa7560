/*
 * Derives CameraX resolution settings from the screen size at construction and applies them to the
 * use cases. computeSizes sets a shared aspect-ratio strategy plus a primary and a fallback target
 * size, each with a short-side cap. The preview gets the primary selector and image analysis the
 * fallback one. Each selector asks for sizes near its target, and its filter drops camera sizes
 * whose short side exceeds the cap. The constructor runs computeSizes first, which the selectors
 * need because they read those fields.
 */
package camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;

import apkmanager.stringen.v1.StringDecoder;

import com.king.logx.LogX;

import java.util.ArrayList;
import java.util.List;

public abstract class CameraConfig extends CameraBase {
    private Size primarySize;
    private Size fallbackSize;
    private AspectRatioStrategy aspectRatio;
    private int primaryMaxShortSide;
    private int fallbackMaxShortSide;

    public CameraConfig(Context context) {
        computeSizes(context);
    }

    private ResolutionSelector createFallbackSelector() {
        return new ResolutionSelector.Builder()
                .setAspectRatioStrategy(aspectRatio)
                .setResolutionStrategy(new ResolutionStrategy(fallbackSize, 1))
                .setResolutionFilter((sizeList, policy) -> {
                    LogX.d(StringDecoder._se_v1("").intern() + sizeList);
                    // Sizes keep the camera's order. The list is empty if every offered size's
                    // short side exceeds fallbackMaxShortSide.
                    List<Size> filtered = new ArrayList<>();
                    for (Size size : sizeList) {
                        int shortSide = Math.min(size.getWidth(), size.getHeight());
                        if (shortSide <= fallbackMaxShortSide) {
                            filtered.add(size);
                        }
                    }
                    return filtered;
                })
                .build();
    }

    private ResolutionSelector createPrimarySelector() {
        return new ResolutionSelector.Builder()
                .setAspectRatioStrategy(aspectRatio)
                .setResolutionStrategy(new ResolutionStrategy(primarySize, 1))
                .setResolutionFilter((sizeList, policy) -> {
                    LogX.d(StringDecoder._se_v1("").intern() + sizeList);
                    // The same filter as the fallback selector, but bounded by
                    // primaryMaxShortSide.
                    List<Size> filtered = new ArrayList<>();
                    for (Size size : sizeList) {
                        int shortSide = Math.min(size.getWidth(), size.getHeight());
                        if (shortSide <= primaryMaxShortSide) {
                            filtered.add(size);
                        }
                    }
                    return filtered;
                })
                .build();
    }

    // Picks the aspect ratio (4:3 or 16:9) closest to the screen's and caps the short side of the target sizes.
    private void computeSizes(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        LogX.d(StringDecoder._se_v1("").intern(), screenW, screenH);

        // Portrait branch, example 1080x2400. The ratio 2.222 is 0.444 from 16:9 and 0.889 from
        // 4:3, so 16:9 is chosen. The primary cap is 1080, giving primarySize 1080x2400. The width
        // is not above 1080, so the fallback cap is 720, giving fallbackSize 720x1600.
        if (screenW < screenH) {
            float screenRatio = (float) screenH / screenW;
            primaryMaxShortSide = Math.min(screenW, 1080);
            float wideRatio = 16f / 9f;
            float stdRatio = 4f / 3f;
            float ratioToStd = Math.abs(screenRatio - stdRatio);
            float ratioToWide = Math.abs(screenRatio - wideRatio);
            // On an exact tie the strict comparison picks 16:9.
            if (ratioToStd < ratioToWide) {
                aspectRatio = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
            } else {
                aspectRatio = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY;
            }
            primarySize = new Size(primaryMaxShortSide, Math.round(primaryMaxShortSide * screenRatio));
            // A short side above 1080 gives both caps 1080. A short side of 721 to 1080 gives a
            // fallback cap of 720. A short side of 720 or less gives a fallback cap equal to it.
            if (screenW > 1080) {
                fallbackMaxShortSide = 1080;
            } else {
                fallbackMaxShortSide = Math.min(screenW, 720);
            }
            fallbackSize = new Size(fallbackMaxShortSide, Math.round(fallbackMaxShortSide * screenRatio));
        } else {
            primaryMaxShortSide = Math.min(screenH, 1080);
            float screenRatio = (float) screenW / screenH;
            float wideRatio = 16f / 9f;
            float stdRatio = 4f / 3f;
            float ratioToStd = Math.abs(screenRatio - stdRatio);
            float ratioToWide = Math.abs(screenRatio - wideRatio);
            if (ratioToStd < ratioToWide) {
                aspectRatio = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
            } else {
                aspectRatio = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY;
            }
            primarySize = new Size(Math.round(primaryMaxShortSide * screenRatio), primaryMaxShortSide);
            if (screenH > 1080) {
                fallbackMaxShortSide = 1080;
            } else {
                fallbackMaxShortSide = Math.min(screenH, 720);
            }
            fallbackSize = new Size(Math.round(fallbackMaxShortSide * screenRatio), fallbackMaxShortSide);
        }
    }

    @Override
    public CameraSelector buildCameraSelector(CameraSelector.Builder builder) {
        return super.buildCameraSelector(builder);
    }

    @Override
    public ImageAnalysis buildImageAnalysis(ImageAnalysis.Builder builder) {
        // Image analysis gets the fallback selector, whose cap is never above the preview's.
        builder.setResolutionSelector(createFallbackSelector());
        return super.buildImageAnalysis(builder);
    }

    @Override
    public Preview buildPreview(Preview.Builder builder) {
        builder.setResolutionSelector(createPrimarySelector());
        return super.buildPreview(builder);
    }
}

/*
 * Creates a Typeface.Builder for a font file at a path relative to the given AssetManager's assets
 * root; the caller calls build() to get the Typeface.
 */
package app.util4;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * 字体构建工具类，从Assets中的字体文件创建Typeface.Builder
 */
public abstract class TypefaceBuilders {
    public static Typeface.Builder createBuilder(AssetManager am, String path) {
        return new Typeface.Builder(am, path);
    }
}

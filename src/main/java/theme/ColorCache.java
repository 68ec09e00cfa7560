package theme;

/** Theme colours used to tint controls. */
public final class ColorCache {
    public static final int WHITE_CACHE = 0xFFFFFFFF;

    private ColorCache() {
    }
}

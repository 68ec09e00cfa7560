package app.util4;

/** Called before typefaces are built from assets; the platform needs nothing prepared. */
public final class TypefaceInitializer {
    private TypefaceInitializer() {
    }

    public static void prepare() {
    }
}

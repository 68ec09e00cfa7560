/* Stand-in for Glide (an AAR, not served), kept under an R8 package: a typed decode option with its default value. */
package app.options;

public final class DecodeOption<T> {
    private final String key;
    private final T defaultValue;

    private DecodeOption(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> DecodeOption<T> memory(String key, T defaultValue) {
        return new DecodeOption<>(key, defaultValue);
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DecodeOption && key.equals(((DecodeOption<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}

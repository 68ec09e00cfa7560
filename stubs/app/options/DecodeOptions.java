/* Stand-in for Glide (an AAR, not served), kept under an R8 package: the set of decode options of one request. */
package app.options;

import java.util.HashMap;
import java.util.Map;

public final class DecodeOptions {
    private final Map<DecodeOption<?>, Object> values = new HashMap<>();

    public <T> DecodeOptions set(DecodeOption<T> option, T value) {
        values.put(option, value);
        return this;
    }

    /** The value set for the option, else its default. */
    @SuppressWarnings("unchecked")
    public <T> T get(DecodeOption<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }
}

package option;

import java.util.Locale;

/** Date formatting options: whether the Chinese date forms apply (the device language is Chinese). */
public final class FormatOption {
    private FormatOption() {
    }

    public static boolean isEnabled() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
    }
}

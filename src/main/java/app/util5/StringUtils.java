/*
 * Holds a string check, isNullOrBlank.
 */
package app.util5;

import apkmanager.stringen.v1.StringDecoder;

import java.util.regex.Pattern;

public abstract class StringUtils {
    private static final Pattern pattern = Pattern.compile(StringDecoder._se_v1("").intern());

    /**
     * Blank means nothing is left after trim, so " \t" counts as blank and " a " does not.
     */
    public static boolean isNullOrBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}

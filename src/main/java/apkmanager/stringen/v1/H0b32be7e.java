package apkmanager.stringen.v1;

/**
 * The app's hidden-string call. Every call returns the string it is given, unchanged:
 * there is no table and no decoding, so hidden strings are empty at run time.
 */
public final class H0b32be7e {
    private H0b32be7e() {
    }

    public static String _se_v1(String s) {
        return s;
    }
}

/*
 * Accepts an error together with a Context and returns false whether or not the arguments pass
 * their null checks. A failing check is logged instead of thrown. A static table of five decoded
 * strings is built when the class loads.
 */
package app.util5;

import android.content.Context;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

public abstract class ErrorReporter {
    private static final String[] encodedStrings;

    static {
        String F = StringDecoder._se_v1("").intern();
        String F2 = StringDecoder._se_v1("").intern();
        encodedStrings = new String[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), F, F2};
    }

    public static boolean reportError(Context context, Throwable th) {
        try {
            // A null context or throwable makes checkNotNull throw, and the catch logs it.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
            com.google.android.gms.common.internal.Preconditions.checkNotNull(th);
            return false;
        } catch (Exception e) {
            Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
            return false;
        }
    }
}

/*
 * Supplies the app's private SharedPreferences file on each call, so the lookup can run wherever a
 * Callable is accepted.
 */
package app.prefs;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import java.util.concurrent.Callable;

final class PreferencesProvider implements Callable {

    final Context context;

    PreferencesProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        return this.context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE);
    }
}

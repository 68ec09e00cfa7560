package app.prefs;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import java.util.concurrent.Callable;

final class PreferencesProvider implements Callable {

    final Context cacheFile;

    PreferencesProvider(Context context) {
        this.cacheFile = context;
    }

    @Override
    public final Object call() {
        return this.cacheFile.getSharedPreferences(StringDecoder._se_v1("").intern(), 0);
    }
}

/*
 * Holds one Play services Feature at version 1, plus a one-element array that holds that same
 * instance; both are built when the class loads.
 */
package app.defaults;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.Feature;

public abstract class ConnectDefaults {
    /**
     * Constant <code>defaultOptions</code>
     */
    public static final Feature defaultOptions = new Feature(StringDecoder._se_v1("")
            .intern(), 1L);
    /**
     * Constant <code>optionsArray</code>
     */
    public static final Feature[] optionsArray = { defaultOptions };
}

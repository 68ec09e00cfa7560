// Stand-in for the Cast SDK's feature lists: the connection needs the features of ConnectDefaults.
package com.google.android.gms.cast;

import com.google.android.gms.common.Feature;

final class CastFeatures {
    static final Feature[] CONNECT = app.defaults.ConnectDefaults.optionsArray;

    private CastFeatures() {
    }
}

// Stand-in for the Cast framework CastOptions: the app's cast settings.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {
    private final CastMediaOptions castMediaOptions;
    private final boolean enableReconnectionService;

    /**
     * Built directly here, unlike the Cast framework, where apps build CastOptions through
     * CastOptions.Builder.
     */
    public CastOptions(CastMediaOptions castMediaOptions, boolean enableReconnectionService) {
        this.castMediaOptions = castMediaOptions;
        this.enableReconnectionService = enableReconnectionService;
    }

    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    public boolean getEnableReconnectionService() {
        return enableReconnectionService;
    }
}

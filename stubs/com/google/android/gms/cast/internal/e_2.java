// Stand-in for the Cast SDK's device status report.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.d_2;
import com.google.android.gms.cast.k0_2;

public final class e_2 {
    private final double volume;
    private final boolean muted;
    private final int activeInputState;
    private final int standbyState;
    private final d_2 applicationMetadata;
    private final k0_2 equalizer;

    public e_2(double volume, boolean muted, int activeInputState, int standbyState, d_2 applicationMetadata, k0_2 equalizer) {
        this.volume = volume;
        this.muted = muted;
        this.activeInputState = activeInputState;
        this.standbyState = standbyState;
        this.applicationMetadata = applicationMetadata;
        this.equalizer = equalizer;
    }

    /** Step interval of the volume control; unknown here. */
    public double zza() {
        return Double.NaN;
    }

    /** Volume, 0 to 1. */
    public double zzb() {
        return volume;
    }

    /** Active-input state. */
    public int zzc() {
        return activeInputState;
    }

    /** Standby state. */
    public int zzd() {
        return standbyState;
    }

    /** The running application. */
    public d_2 zze() {
        return applicationMetadata;
    }

    /** Equalizer settings. */
    public k0_2 zzf() {
        return equalizer;
    }

    /** Muted. */
    public boolean zzg() {
        return muted;
    }
}

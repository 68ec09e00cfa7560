// Stand-in for the Cast SDK's device status report.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.EqualizerSettings;

public final class DeviceStatus {
    private final double volume;
    private final boolean muted;
    private final int activeInputState;
    private final int standbyState;
    private final ApplicationMetadata applicationMetadata;
    private final EqualizerSettings equalizer;

    public DeviceStatus(double volume, boolean muted, int activeInputState, int standbyState, ApplicationMetadata applicationMetadata, EqualizerSettings equalizer) {
        this.volume = volume;
        this.muted = muted;
        this.activeInputState = activeInputState;
        this.standbyState = standbyState;
        this.applicationMetadata = applicationMetadata;
        this.equalizer = equalizer;
    }

    /** Step interval of the volume control; unknown here. */
    public double getStepInterval() {
        // Always NaN in this stub, which stores no step interval; the Cast SDK's device status
        // returns the interval the device reported.
        return Double.NaN;
    }

    /** Volume, 0 to 1. */
    public double getVolume() {
        return volume;
    }

    /** Active-input state. */
    public int getActiveInputState() {
        return activeInputState;
    }

    /** Standby state. */
    public int getStandbyState() {
        return standbyState;
    }

    /** The running application. */
    public ApplicationMetadata getApplicationMetadata() {
        return applicationMetadata;
    }

    /** Equalizer settings. */
    public EqualizerSettings getEqualizerSettings() {
        return equalizer;
    }

    /** Muted. */
    public boolean isMute() {
        return muted;
    }
}

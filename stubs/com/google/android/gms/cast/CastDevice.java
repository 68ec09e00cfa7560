// Stand-in for the Cast API CastDevice: a receiver device's name, model and capability bits.
package com.google.android.gms.cast;

public class CastDevice {
    private final String deviceId;
    private final String friendlyName;
    private final String modelName;
    private final int capabilities;

    /**
     * Public here, though Cast builds devices itself and offers no public constructor.
     */
    public CastDevice(String deviceId, String friendlyName, String modelName, int capabilities) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.capabilities = capabilities;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public boolean hasCapability(int capability) {
        return (capabilities & capability) == capability;
    }
}

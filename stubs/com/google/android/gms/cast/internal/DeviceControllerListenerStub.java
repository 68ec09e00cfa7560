// Stand-in for the Cast SDK's device-controller listener stub base.
package com.google.android.gms.cast.internal;

public abstract class DeviceControllerListenerStub implements ICastDeviceControllerListener {
}

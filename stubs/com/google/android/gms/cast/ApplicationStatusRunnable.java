// Stand-in for the Cast SDK: hands an application status to the client on its handler.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.ApplicationStatus;

final class ApplicationStatusRunnable implements Runnable {
    private final CastDeviceControllerListener owner;
    private final ApplicationStatus status;

    ApplicationStatusRunnable(CastDeviceControllerListener owner, ApplicationStatus status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.onApplicationStatus(owner.client, status);
    }
}

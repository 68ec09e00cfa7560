// Stand-in for the Cast SDK's application connection result.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.d_2;
import com.google.android.gms.cast.e_2;
import com.google.android.gms.common.api.Status;

public final class i0 implements e_2.a_2 {
    private final Status status;
    private final d_2 applicationMetadata;
    private final String applicationStatus;
    private final String sessionId;
    private final boolean wasLaunched;

    public i0(Status status, d_2 applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.applicationStatus = applicationStatus;
        this.sessionId = sessionId;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public d_2 getApplicationMetadata() {
        return applicationMetadata;
    }

    @Override
    public String getApplicationStatus() {
        return applicationStatus;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean getWasLaunched() {
        return wasLaunched;
    }
}

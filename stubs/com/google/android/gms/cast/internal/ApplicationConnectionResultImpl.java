// Stand-in for the Cast SDK's application connection result.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.Status;

public final class ApplicationConnectionResultImpl implements Cast.ApplicationConnectionResult {
    private final Status status;
    private final ApplicationMetadata applicationMetadata;
    private final String applicationStatus;
    private final String sessionId;
    private final boolean wasLaunched;

    public ApplicationConnectionResultImpl(Status status, ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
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
    public ApplicationMetadata getApplicationMetadata() {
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

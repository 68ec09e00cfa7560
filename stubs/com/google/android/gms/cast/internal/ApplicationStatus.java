// Stand-in for the Cast SDK's application status report.
package com.google.android.gms.cast.internal;

public final class ApplicationStatus {
    private final String applicationStatus;

    public ApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    /** The running application's status text. */
    public String getApplicationStatus() {
        return applicationStatus;
    }
}

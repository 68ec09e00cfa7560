// Stand-in for Play services ApiExceptionUtil.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    private ApiExceptionUtil() {
    }

    /** The exception for a failed status. */
    public static ApiException fromStatus(Status status) {
        return new ApiException(status);
    }
}

// Stand-in for Play services TaskApiCall: a call run against the API client, completing a task source.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public final class TaskApiCall {
    /** The call: gets the client and the task source it completes. */
    public interface Call {
        void run(Object client, Object source) throws RemoteException;
    }

    /** A built call. */
    public static final class Method {
        public final Call call;
        public final int methodKey;

        Method(Call call, int methodKey) {
            this.call = call;
            this.methodKey = methodKey;
        }
    }

    /** A builder. */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Call call;
        private int methodKey;

        /** The call. */
        public Builder run(Call call) {
            this.call = call;
            return this;
        }

        /** The method key, for logs. */
        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /** Builds the call. */
        public Method build() {
            if (call == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new Method(call, methodKey);
        }
    }

    private TaskApiCall() {
    }
}

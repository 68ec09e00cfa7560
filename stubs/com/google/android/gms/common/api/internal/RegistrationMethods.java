// Stand-in for Play services RegistrationMethods: how to register and unregister a held listener.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

/**
 * A chained builder collects a listener holder, register and unregister calls, features and a
 * method key. build throws IllegalArgumentException unless the holder, register and unregister are
 * all set; features may stay null and the method key 0.
 */
public final class RegistrationMethods {
    /** A built registration. */
    public static final class Registration {
        public final ListenerHolder holder;
        public final TaskApiCall.Call register;
        public final TaskApiCall.Call unregister;
        public final Feature[] features;
        public final int methodKey;

        Registration(ListenerHolder holder, TaskApiCall.Call register, TaskApiCall.Call unregister, Feature[] features, int methodKey) {
            this.holder = holder;
            this.register = register;
            this.unregister = unregister;
            this.features = features;
            this.methodKey = methodKey;
        }
    }

    /** A builder. */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ListenerHolder holder;
        private TaskApiCall.Call register;
        private TaskApiCall.Call unregister;
        private Feature[] features;
        private int methodKey;

        /** The held listener. */
        public Builder withHolder(ListenerHolder holder) {
            this.holder = holder;
            return this;
        }

        /** Registers the listener. */
        public Builder register(TaskApiCall.Call register) {
            this.register = register;
            return this;
        }

        /** Unregisters the listener. */
        public Builder unregister(TaskApiCall.Call unregister) {
            this.unregister = unregister;
            return this;
        }

        /** The features the service must offer. */
        public Builder setFeatures(Feature[] features) {
            this.features = features;
            return this;
        }

        /** The method key, for logs. */
        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /** Builds the registration. */
        public Registration build() {
            if (holder == null || register == null || unregister == null) {
                throw new IllegalArgumentException("listener, register and unregister are required");
            }
            return new Registration(holder, register, unregister, features, methodKey);
        }
    }

    private RegistrationMethods() {
    }
}

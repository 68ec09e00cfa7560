// Stand-in for Play services RegistrationMethods: how to register and unregister a held listener.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class f_2 {
    /** A built registration. */
    public static final class Registration {
        public final c_2 holder;
        public final g_2.Call register;
        public final g_2.Call unregister;
        public final Feature[] features;
        public final int methodKey;

        Registration(c_2 holder, g_2.Call register, g_2.Call unregister, Feature[] features, int methodKey) {
            this.holder = holder;
            this.register = register;
            this.unregister = unregister;
            this.features = features;
            this.methodKey = methodKey;
        }
    }

    /** A builder. */
    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private c_2 holder;
        private g_2.Call register;
        private g_2.Call unregister;
        private Feature[] features;
        private int methodKey;

        /** The held listener. */
        public Builder f(c_2 holder) {
            this.holder = holder;
            return this;
        }

        /** Registers the listener. */
        public Builder b(g_2.Call register) {
            this.register = register;
            return this;
        }

        /** Unregisters the listener. */
        public Builder e(g_2.Call unregister) {
            this.unregister = unregister;
            return this;
        }

        /** The features the service must offer. */
        public Builder c(Feature[] features) {
            this.features = features;
            return this;
        }

        /** The method key, for logs. */
        public Builder d(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /** Builds the registration. */
        public Registration a() {
            if (holder == null || register == null || unregister == null) {
                throw new IllegalArgumentException("listener, register and unregister are required");
            }
            return new Registration(holder, register, unregister, features, methodKey);
        }
    }

    private f_2() {
    }
}

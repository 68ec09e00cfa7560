// Stand-in for Play services ListenerHolder: a listener and the key it is registered under.
package com.google.android.gms.common.api.internal;

import java.util.Objects;

public final class c_2 {
    private final Object listener;
    private final a_2 key;

    public c_2(Object listener, String listenerType) {
        this.listener = listener;
        this.key = new a_2(listener, listenerType);
    }

    public Object getListener() {
        return listener;
    }

    /** The key. */
    public a_2 b() {
        return key;
    }

    /** ListenerKey: the listener and its type. */
    public static final class a_2 {
        private final Object listener;
        private final String type;

        a_2(Object listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && ((a_2) o).listener == listener && Objects.equals(((a_2) o).type, type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + Objects.hashCode(type);
        }
    }
}

// Stand-in for Play services ListenerHolder: a listener and the key it is registered under.
package com.google.android.gms.common.api.internal;

import java.util.Objects;

/**
 * Pairs a listener with a key; two keys are equal only for the same listener object and an equal
 * type string, and they hash on the listener's identity.
 */
public final class ListenerHolder {
    private final Object listener;
    private final ListenerKey key;

    public ListenerHolder(Object listener, String listenerType) {
        this.listener = listener;
        this.key = new ListenerKey(listener, listenerType);
    }

    public Object getListener() {
        return listener;
    }

    /** The key. */
    public ListenerKey getListenerKey() {
        return key;
    }

    /** ListenerKey: the listener and its type. */
    public static final class ListenerKey {
        private final Object listener;
        private final String type;

        ListenerKey(Object listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListenerKey && ((ListenerKey) o).listener == listener && Objects.equals(((ListenerKey) o).type, type);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + Objects.hashCode(type);
        }
    }
}

/*
 * Broadcasts an event code and a SafeIntent to every registered EventListener through one static
 * ListenerRegistry. Listeners are held in registration order, and the registry's list lock guards
 * register, unregister and dispatch. notifyAdded, notifyRemoved and notifyChanged send codes 1, 0
 * and 2.
 */
package com.huawei.updatesdk.listener;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.intent.SafeIntent;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListenerDispatcher {
    private static ListenerDispatcher INSTANCE = new ListenerDispatcher();
    private static ListenerRegistry registry = new ListenerRegistry() {
        // Insertion-ordered and free of duplicates; every access happens under its own monitor.
        private final List<EventListener> listeners = new ArrayList<EventListener>();

        @Override
        public void dispatch(int event, SafeIntent intent) {
            // Listeners run while the lock is held. A listener that registers or unregisters from
            // onEvent re-enters the lock and changes the list mid-iteration, causing a
            // ConcurrentModificationException. An exception thrown by a listener stops delivery to
            // the ones after it and reaches the notify caller.
            synchronized (this.listeners) {
                Iterator<EventListener> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onEvent(event, intent);
                }
            }
        }

        @Override
        public void register(EventListener listener) {
            synchronized (this.listeners) {
                // A null listener is ignored.
                if (listener == null) {
                    return;
                }
                // Duplicates are judged by equals, so registering an equal listener again has no
                // effect.
                if (!listeners.contains(listener)) {
                    try {
                        this.listeners.add(listener);
                    } catch (UnsupportedOperationException e) {
                        ErrorLogger.error(StringDecoder._se_v1("").intern(),
                                StringDecoder._se_v1("").intern());
                    } catch (ClassCastException e2) {
                        ErrorLogger.error(StringDecoder._se_v1("").intern(),
                                StringDecoder._se_v1("").intern());
                    } catch (IllegalArgumentException e3) {
                        ErrorLogger.error(StringDecoder._se_v1("").intern(),
                                StringDecoder._se_v1("").intern());
                    }
                }
            }
        }

        @Override
        public void unregister(EventListener listener) {
            synchronized (this.listeners) {
                try {
                    // Removing a null or unregistered listener leaves the list unchanged.
                    this.listeners.remove(listener);
                } catch (UnsupportedOperationException e2) {
                    ErrorLogger.error(StringDecoder._se_v1("").intern(),
                            StringDecoder._se_v1("").intern());
                }
            }
        }
    };

    private ListenerDispatcher() {
    }

    /**
     * All callers share this one registry, so any listener registered here receives every notify
     * call.
     */
    public static ListenerRegistry getRegistry() {
        return registry;
    }

    public static ListenerDispatcher getInstance() {
        return INSTANCE;
    }

    public void notifyAdded(SafeIntent intent) {
        registry.dispatch(1, intent);
    }

    public void notifyRemoved(SafeIntent intent) {
        registry.dispatch(0, intent);
    }

    public void notifyChanged(SafeIntent intent) {
        registry.dispatch(2, intent);
    }
}

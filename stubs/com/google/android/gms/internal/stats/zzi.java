// Stand-in for Play services stats: thrown when no wake lock can be made.
package com.google.android.gms.internal.stats;

public class zzi extends RuntimeException {
    public zzi(String message) {
        super(message);
    }
}

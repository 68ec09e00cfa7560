// Stand-in for the Cast API MediaSeekOptions: the position to seek to.
package com.google.android.gms.cast;

public class MediaSeekOptions {
    private final long position;

    private MediaSeekOptions(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    /** Builder. */
    public static class a_2 {
        private long position;

        /** Position in ms. */
        public a_2 d(long position) {
            this.position = position;
            return this;
        }

        /** Builds the options. */
        public MediaSeekOptions a() {
            return new MediaSeekOptions(position);
        }
    }
}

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

    public static class Builder {
        private long position;

        /** Position in ms. */
        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        /** Builds the options. */
        public MediaSeekOptions build() {
            return new MediaSeekOptions(position);
        }
    }
}

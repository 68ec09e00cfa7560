// Stand-in for support media-compat MediaControllerCompat: reads a session's state and sends it commands.
package android.support.v4.media.session;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

public final class MediaControllerCompat {
    private final MediaSessionCompat session;

    MediaControllerCompat(MediaSessionCompat session) {
        this.session = session;
    }

    public MediaMetadataCompat getMetadata() {
        return session.getMetadata();
    }

    public PlaybackStateCompat getPlaybackState() {
        return session.getPlaybackState();
    }

    public TransportControls getTransportControls() {
        return new TransportControls();
    }

    public final class TransportControls {
        /**
         * Commands call the session's callback directly on the caller's thread here; the support
         * library delivers them through the session's handler instead.
         */
        private MediaSessionCompat.Callback callback() {
            return session.getCallback();
        }

        public void play() {
            if (callback() != null) callback().onPlay();
        }

        public void pause() {
            if (callback() != null) callback().onPause();
        }

        public void skipToNext() {
            if (callback() != null) callback().onSkipToNext();
        }

        public void skipToPrevious() {
            if (callback() != null) callback().onSkipToPrevious();
        }

        public void seekTo(long position) {
            if (callback() != null) callback().onSeekTo(position);
        }

        public void sendCustomAction(String action, Bundle extras) {
            if (callback() != null) callback().onCustomAction(action, extras);
        }
    }
}

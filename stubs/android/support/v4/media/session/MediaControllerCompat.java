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
        private MediaSessionCompat.Callback callback() {
            return session.getCallback();
        }

        public void play() {
            if (callback() != null) callback().i();
        }

        public void pause() {
            if (callback() != null) callback().h();
        }

        public void skipToNext() {
            if (callback() != null) callback().z();
        }

        public void skipToPrevious() {
            if (callback() != null) callback().A();
        }

        public void seekTo(long position) {
            if (callback() != null) callback().s(position);
        }

        public void sendCustomAction(String action, Bundle extras) {
            if (callback() != null) callback().e(action, extras);
        }
    }
}

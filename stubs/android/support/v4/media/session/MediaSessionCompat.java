// Stand-in for support media-compat MediaSessionCompat: an in-process media session. It keeps the state the
// app publishes, and its controller's transport controls reach the session's callback.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    private final Token token = new Token();
    private final MediaControllerCompat controller = new MediaControllerCompat(this);
    private Callback callback;
    private MediaMetadataCompat metadata;
    private PlaybackStateCompat playbackState;
    private Bundle extras;
    private PendingIntent sessionActivity;
    private boolean active;
    private boolean released;

    public MediaSessionCompat(Context context, String tag, ComponentName mediaButtonReceiver, PendingIntent mediaButtonIntent) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    Callback getCallback() {
        return released ? null : callback;
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }

    MediaMetadataCompat getMetadata() {
        return metadata;
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        this.playbackState = state;
    }

    PlaybackStateCompat getPlaybackState() {
        return playbackState;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setSessionActivity(PendingIntent intent) {
        this.sessionActivity = intent;
    }

    public PendingIntent getSessionActivity() {
        return sessionActivity;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active && !released;
    }

    public void release() {
        released = true;
        active = false;
    }

    public Token getSessionToken() {
        return token;
    }

    public MediaControllerCompat getController() {
        return controller;
    }

    /** Identifies the session to controllers and notifications. */
    public static final class Token {
        private Token() {
        }
    }

    /** What the session does on commands from controllers and media buttons. */
    public abstract static class Callback {
        /** Skip to the previous item. */
        public void onSkipToPrevious() {
        }

        /** A custom action. */
        public void onCustomAction(String action, Bundle extras) {
        }

        /** A media button; true when handled. */
        public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
            return false;
        }

        /** Pause. */
        public void onPause() {
        }

        /** Play. */
        public void onPlay() {
        }

        /** Seek to a position in ms. */
        public void onSeekTo(long position) {
        }

        /** Skip to the next item. */
        public void onSkipToNext() {
        }
    }
}

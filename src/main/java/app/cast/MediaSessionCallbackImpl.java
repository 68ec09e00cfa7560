/*
 * Turns media session commands (play, pause, seek, skip, media buttons and custom actions) into
 * calls on the cast session's remote media client or session manager. Each handler fetches the
 * client anew from the owning CastMediaSessionManager and does nothing when there is none, so
 * commands that arrive without an active session are dropped. Relative skips go through seekBy,
 * which clamps the target and then reuses seekTo to build the seek request.
 */
package app.cast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.MediaSeekOptions;

final class MediaSessionCallbackImpl extends MediaSessionCompat.Callback {

        /**
         * Supplies the remote media client, session manager, notification options, receiver
         * component and context that the handlers use.
         */
        final CastMediaSessionManager owner;

        MediaSessionCallbackImpl(CastMediaSessionManager castMediaSessionManager) {
            this.owner = castMediaSessionManager;
        }

        /**
         * Adds a signed step to the approximate current position, then clamps the sum between zero
         * and the stream duration. For example, at 5000 ms with a step of -10000 the target is
         * max(0, -5000) = 0. At 58000 ms with +10000 on a 60000 ms stream it is min(60000, 68000)
         * = 60000.
         */
        private final void seekBy(long skipStep) {
            com.google.android.gms.cast.framework.media.RemoteMediaClient mediaClient = CastMediaSessionManager.getRemoteMediaClient(this.owner);
            if (mediaClient == null) {
                return;
            }
            long seekPosition = Math.max(0, skipStep + mediaClient.getApproximateStreamPosition());
            seekTo(Math.min(mediaClient.getStreamDuration(), seekPosition));
        }

        /**
         * Sends an absolute seek whose options are default apart from the position. No bounds
         * check happens here, so callers that need one must clamp first.
         */
        private final void seekTo(long seekPosition) {
            com.google.android.gms.cast.framework.media.RemoteMediaClient mediaClient = CastMediaSessionManager.getRemoteMediaClient(this.owner);
            if (mediaClient == null) {
                return;
            }
            MediaSeekOptions.Builder builder = new MediaSeekOptions.Builder();
            builder.setPosition(seekPosition);
            mediaClient.seek(builder.build());
        }

        @Override
        public final void onSkipToPrevious() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("")
                    .intern(), new Object[0]);
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).queuePrev(null);
            }
        }

        @Override
        public final void onCustomAction(String action, Bundle bundle) {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("")
                    .intern(), new Object[]{action});

            // Matches the action's hash first and confirms with equals, so a different string with
            // an equal hash falls out of the switch and is broadcast. Two cases seek backward or
            // forward by the configured skip step, and two end the current session, passing true
            // or false.
            switch (action.hashCode()) {

                case -1699820260:
                    if (action.equals(H0b32be7e._se_v1("")
                            .intern())) {
                        seekBy(-CastMediaSessionManager.getNotificationOptions(this.owner).getSkipStepMs());
                        return;
                    }
                    break;

                case -668151673:
                    if (action.equals(H0b32be7e._se_v1("")
                            .intern())) {
                        if (CastMediaSessionManager.getSessionManager(this.owner) != null) {
                            CastMediaSessionManager.getSessionManager(this.owner).endCurrentSession(true);
                        }
                        return;
                    }
                    break;

                case -124479363:
                    if (action.equals(H0b32be7e._se_v1("")
                            .intern())) {
                        if (CastMediaSessionManager.getSessionManager(this.owner) != null) {
                            CastMediaSessionManager.getSessionManager(this.owner).endCurrentSession(false);
                        }
                        return;
                    }
                    break;

                case 1362116196:
                    if (action.equals(H0b32be7e._se_v1("")
                            .intern())) {
                        seekBy(CastMediaSessionManager.getNotificationOptions(this.owner).getSkipStepMs());
                        return;
                    }
                    break;

                default:
                    break;

            }

            // any other action is forwarded as a broadcast
            Intent intent = new Intent(action);
            // The broadcast is addressed explicitly to the receiver component the owner holds.
            intent.setComponent(CastMediaSessionManager.getMediaReceiverComponent(this.owner));
            CastMediaSessionManager.getContext(this.owner).sendBroadcast(intent);

        }

        @Override
        public final boolean onMediaButtonEvent(Intent intent) {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("")
                    .intern(), new Object[0]);

            KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(H0b32be7e._se_v1("")
                    .intern());
            // Only play and pause keys are handled. Anything else, or an intent without a key
            // event, returns false so other handling can take it.
            if (keyEvent == null || (keyEvent.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PAUSE && keyEvent.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY)) {
                return false;
            }
            // Playback toggles only on key down, yet key up also returns true, so one press flips
            // playback once and both events count as consumed.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).togglePlayback();
            }

            return true;

        }

        @Override
        public final void onPause() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[0]);
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).togglePlayback();
            }
        }

        @Override
        public final void onPlay() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[0]);
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).togglePlayback();
            }
        }

        @Override
        public final void onSeekTo(long positionMs) {
            // The requested position goes straight to seekTo without clamping.
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[]{positionMs});
            seekTo(positionMs);
        }

        @Override
        public final void onSkipToNext() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[0]);
            // Advances the queue with null custom data, as onSkipToPrevious does for the previous
            // item.
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) CastMediaSessionManager.getRemoteMediaClient(this.owner).queueNext(null);
        }


}

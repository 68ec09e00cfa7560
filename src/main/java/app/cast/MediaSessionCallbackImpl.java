package app.cast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.MediaSeekOptions;

final class MediaSessionCallbackImpl extends MediaSessionCompat.Callback {

        final CastMediaSessionManager owner;

        MediaSessionCallbackImpl(CastMediaSessionManager castMediaSessionManager) {
            this.owner = castMediaSessionManager;
        }

        private final void seekBy(long skipStep) {
            com.google.android.gms.cast.framework.media.RemoteMediaClient mediaClient = CastMediaSessionManager.getRemoteMediaClient(this.owner);
            if (mediaClient == null) {
                return;
            }
            long seekPosition = Math.max(0, skipStep + mediaClient.g());
            seekTo(Math.min(mediaClient.p(), seekPosition));
        }

        private final void seekTo(long seekPosition) {
            com.google.android.gms.cast.framework.media.RemoteMediaClient mediaClient = CastMediaSessionManager.getRemoteMediaClient(this.owner);
            if (mediaClient == null) {
                return;
            }
            MediaSeekOptions.a_2 builder = new MediaSeekOptions.a_2();
            builder.d(seekPosition);
            mediaClient.Q(builder.a());
        }

        @Override
        public final void A() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("")
                    .intern(), new Object[0]);
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).G(null);
            }
        }

        @Override
        public final void e(String action, Bundle bundle) {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("")
                    .intern(), new Object[]{action});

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
                            CastMediaSessionManager.getSessionManager(this.owner).b(true);
                        }
                        return;
                    }
                    break;

                case -124479363:
                    if (action.equals(H0b32be7e._se_v1("")
                            .intern())) {
                        if (CastMediaSessionManager.getSessionManager(this.owner) != null) {
                            CastMediaSessionManager.getSessionManager(this.owner).b(false);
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
            intent.setComponent(CastMediaSessionManager.getMediaReceiverComponent(this.owner));
            CastMediaSessionManager.getContext(this.owner).sendBroadcast(intent);

        }

        @Override
        public final boolean g(Intent intent) {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("")
                    .intern(), new Object[0]);

            KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(H0b32be7e._se_v1("")
                    .intern());
            if (keyEvent == null || (keyEvent.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PAUSE && keyEvent.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY)) {
                return false;
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).Y();
            }

            return true;

        }

        @Override
        public final void h() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[0]);
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).Y();
            }
        }

        @Override
        public final void i() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[0]);
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) {
                CastMediaSessionManager.getRemoteMediaClient(this.owner).Y();
            }
        }

        @Override
        public final void s(long positionMs) {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[]{positionMs});
            seekTo(positionMs);
        }

        @Override
        public final void z() {
            CastMediaSessionManager.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[0]);
            if (CastMediaSessionManager.getRemoteMediaClient(this.owner) != null) CastMediaSessionManager.getRemoteMediaClient(this.owner).F(null);
        }


}

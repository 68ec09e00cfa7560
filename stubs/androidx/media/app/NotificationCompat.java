// Stand-in for androidx.media NotificationCompat: the media style, as the platform MediaStyle.
package androidx.media.app;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {
    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private int[] compactActions;
        private MediaSessionCompat.Token token;

        public MediaStyle setShowActionsInCompactView(int... actions) {
            this.compactActions = actions;
            return this;
        }

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            this.token = token;
            return this;
        }

        @Override
        protected void apply(Notification.Builder builder) {
            Notification.MediaStyle style = new Notification.MediaStyle();
            if (compactActions != null) {
                style.setShowActionsInCompactView(compactActions);
            }
            // The session token is not passed on, whereas androidx.media sets it on the platform
            // style.
            builder.setStyle(style);
        }
    }
}

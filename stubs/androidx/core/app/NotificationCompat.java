// Stand-in for androidx.core NotificationCompat: builds a platform Notification through Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx.core's, the builder keeps no compat state: each setter writes into a platform
 * Notification.Builder at once, and the style is applied only in build.
 */
public class NotificationCompat {
    /** A style applied to the platform builder when the notification is built. */
    public abstract static class Style {
        protected abstract void apply(Notification.Builder builder);
    }

    public static class Builder {
        private final Context context;
        private final Notification.Builder platform;
        private final List<Action> actions = new ArrayList<>();
        private Style style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.platform = new Notification.Builder(context, channelId);
        }

        public Builder setLargeIcon(Bitmap icon) {
            platform.setLargeIcon(icon);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        /** Small icon. */
        public Builder setSmallIcon(int icon) {
            platform.setSmallIcon(icon);
            return this;
        }

        /** Title. */
        public Builder setContentTitle(CharSequence title) {
            platform.setContentTitle(title);
            return this;
        }

        /** Text. */
        public Builder setContentText(CharSequence text) {
            platform.setContentText(text);
            return this;
        }

        /** Alert only the first time it is posted. */
        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            platform.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /** Show the post time. */
        public Builder setShowWhen(boolean showWhen) {
            platform.setShowWhen(showWhen);
            return this;
        }

        /** Lock-screen visibility. */
        public Builder setVisibility(int visibility) {
            platform.setVisibility(visibility);
            return this;
        }

        /** Content intent. */
        public Builder setContentIntent(PendingIntent intent) {
            platform.setContentIntent(intent);
            return this;
        }

        /** Adds an action. */
        public Builder addAction(Action action) {
            actions.add(action);
            Icon icon = action.icon == 0 ? null : Icon.createWithResource(context, action.icon);
            platform.addAction(new Notification.Action.Builder(icon, action.title, action.intent).build());
            return this;
        }

        /** Builds the notification. */
        public Notification build() {
            if (style != null) {
                style.apply(platform);
            }
            return platform.build();
        }
    }

    public static class Action {
        public final int icon;
        public final CharSequence title;
        public final PendingIntent intent;

        /**
         * Package-private here, whereas androidx.core's Action constructor with icon, title and
         * intent is public, so outside this package an Action comes only from its Builder.
         */
        Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }

        public static final class Builder {
            private final int icon;
            private final CharSequence title;
            private final PendingIntent intent;

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                this.icon = icon;
                this.title = title;
                this.intent = intent;
            }

            public Action build() {
                return new Action(icon, title, intent);
            }
        }
    }
}

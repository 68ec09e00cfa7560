// Stand-in for support media-compat PlaybackStateCompat: state, position, speed, allowed actions, custom actions.
package android.support.v4.media.session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records no update time, unlike the support class, whose three-argument setState stamps the
 * elapsed realtime; speed is stored but, unlike there, has no getter.
 */
public final class PlaybackStateCompat {
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;

    private final int state;
    private final long position;
    private final float speed;
    private final long actions;
    private final List<CustomAction> customActions;

    private PlaybackStateCompat(int state, long position, float speed, long actions, List<CustomAction> customActions) {
        this.state = state;
        this.position = position;
        this.speed = speed;
        this.actions = actions;
        this.customActions = customActions;
    }

    public int getState() {
        return state;
    }

    public long getPosition() {
        return position;
    }

    public long getActions() {
        return actions;
    }

    public List<CustomAction> getCustomActions() {
        return customActions;
    }

    public static final class Builder {
        private int state;
        private long position;
        private float speed;
        private long actions;
        private final List<CustomAction> customActions = new ArrayList<>();

        public Builder setState(int state, long position, float speed) {
            this.state = state;
            this.position = position;
            this.speed = speed;
            return this;
        }

        public Builder setActions(long actions) {
            this.actions = actions;
            return this;
        }

        public Builder addCustomAction(CustomAction action) {
            customActions.add(action);
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(state, position, speed, actions,
                    Collections.unmodifiableList(new ArrayList<>(customActions)));
        }
    }

    /**
     * Only the action string can be read back, whereas the support class also exposes name, icon
     * and extras.
     */
    public static final class CustomAction {
        private final String action;
        private final CharSequence name;
        private final int icon;

        private CustomAction(String action, CharSequence name, int icon) {
            this.action = action;
            this.name = name;
            this.icon = icon;
        }

        public String getAction() {
            return action;
        }

        public static final class Builder {
            private final String action;
            private final CharSequence name;
            private final int icon;

            public Builder(String action, CharSequence name, int icon) {
                this.action = action;
                this.name = name;
                this.icon = icon;
            }

            public CustomAction build() {
                return new CustomAction(action, name, icon);
            }
        }
    }
}

/*
 * Immutable snapshot of what the cast notification was built from: play state, stream type, title,
 * receiver name, session token and whether queue neighbours exist. All seven fields are final and
 * set only in the constructor.
 */
package app.cast;

import android.support.v4.media.session.MediaSessionCompat;

/** What the notification last showed. */
final class PlaybackState {
    final boolean isPlaying;
    final int streamType;
    final String title;
    final String deviceName;
    final MediaSessionCompat.Token token;
    final boolean hasNextItem;
    final boolean hasPrevItem;

    PlaybackState(boolean isPlaying, int streamType, String title, String deviceName, MediaSessionCompat.Token token,
            boolean hasNextItem, boolean hasPrevItem) {
        this.isPlaying = isPlaying;
        this.streamType = streamType;
        this.title = title;
        this.deviceName = deviceName;
        this.token = token;
        this.hasNextItem = hasNextItem;
        this.hasPrevItem = hasPrevItem;
    }
}

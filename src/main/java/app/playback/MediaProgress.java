/*
 * Derives progress-bar values in milliseconds for a cast session from the RemoteMediaClient given
 * to setRemoteMediaClient. With no client or no media session, every query falls back to a neutral
 * 0, 1, null or false. For live streams, positions are shifted by getStreamStart so the bar starts
 * at zero. getPosition, getSeekStart and getSeekEnd are clamped into [0, getDuration]. The
 * nullable Long helpers read the live seekable range and metadata times, and the label and
 * live-edge methods build on them.
 */
package app.playback;

import android.text.format.DateUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import java.text.DateFormat;
import java.util.Date;

public final class MediaProgress {
    /**
     * Null until setRemoteMediaClient is called, so every method checks it before use.
     */
    RemoteMediaClient remoteMediaClient;

    private MediaProgress() { }

    public static MediaProgress create() { return new MediaProgress(); }

    public void setRemoteMediaClient(RemoteMediaClient remoteMediaClient) { this.remoteMediaClient = remoteMediaClient; }

    private MediaMetadata getCurrentMetadata() {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession()) {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null) {
                return mediaInfo.getMetadata();
            }
        }

        return null;
    }

    /**
     * Milliseconds are truncated to whole seconds. A negative value is formatted by its magnitude
     * with a constant prefix in front, so -65000 gives the prefix followed by 01:05.
     */
    private static String formatTime(long position) {
        if (position >= 0) {
            return DateUtils.formatElapsedTime(position / 1000l);
        } else {
            return StringDecoder._se_v1("").intern()
                    .concat(String.valueOf(DateUtils.formatElapsedTime(-position / 1000l)));
        }
    }

    public int getPosition() {
        // A non-live client that is loading the next queue item yields 0 instead of a position.
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession() &&
            (remoteMediaClient.isLiveStream() ||
             ! remoteMediaClient.isLoadingNextItem())) {
            // Live positions are made relative to the stream start. For example, an approximate
            // position of 125000 with a start of 100000 gives 25000.
            long streamPosition = remoteMediaClient.getApproximateStreamPosition() - getStreamStart();
            boolean seekable = remoteMediaClient.isLiveStreamWithSeekableRange();
            int position = (int) streamPosition;
            if (seekable) {
                int seekStart = getSeekStart();
                int seekEnd = getSeekEnd();
                // Within a seekable range of [5000, 20000], the 25000 above is pulled back to
                // 20000.
                position = Math.min(Math.max(position, seekStart), seekEnd);
            }

            int duration = getDuration();
            // The final clamp keeps the position inside the bar even when the range bounds exceed
            // the duration.
            return Math.min(Math.max(position, 0), duration);
        }

        return 0;
    }

    /**
     * Computes the bar length relative to getStreamStart. The result is never below 1, so a
     * reported stream duration of 0 still yields 1.
     */
    public int getDuration() {
        long duration = 1l;
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession()) {
            if (! remoteMediaClient.isLiveStream()) {
                if (remoteMediaClient.isLoadingNextItem()) {
                    MediaQueueItem queueItem = remoteMediaClient.getLoadingItem();
                    if (queueItem != null) {
                        MediaInfo mediaInfo = queueItem.getMedia();
                        if (mediaInfo != null) {
                            duration = Math.max(mediaInfo.getStreamDuration(), 1l);
                        }
                    }
                } else {
                    duration = Math.max(remoteMediaClient.getStreamDuration(), 1l);
                }
            } else {
                // Live end time is taken from getMetadataStartTime first, then the seekable range
                // end, then the current approximate position.
                Long start = getMetadataStartTime();
                if (start != null) {
                    duration = start;
                } else {
                    Long end = getSeekableRangeEnd();
                    if (end != null) {
                        duration = end;
                    } else {
                        duration = Math.max(remoteMediaClient.getApproximateStreamPosition(), 1l);
                    }
                }
            }
        }

        // For example, a live seekable range end of 300000 with a stream start of 120000 gives
        // 180000.
        return Math.max((int)(duration - getStreamStart()), 1);
    }

    public int getSeekEnd() {
        if (remoteMediaClient == null ||
            ! remoteMediaClient.hasMediaSession() ||
            ! remoteMediaClient.isLiveStream()) {
            return getDuration();
        }

        if (! remoteMediaClient.isLiveStreamWithSeekableRange()) {
            return 0;
        }

        // checkNotNull throws if the client reports a seekable live stream but its status carries
        // no live seekable range.
        long end = Preconditions.checkNotNull(getSeekableRangeEnd()) - getStreamStart();
        int duration = getDuration();
        return Math.min(Math.max((int)end, 0), duration);
    }

    public int getSeekStart() {
        if (remoteMediaClient == null ||
            ! remoteMediaClient.hasMediaSession() ||
            ! remoteMediaClient.isLiveStream() ||
            ! remoteMediaClient.isLiveStreamWithSeekableRange()) {
            return 0;
        }

        long start = Preconditions.checkNotNull(getSeekableRangeStart()) - getStreamStart();
        int duration = getDuration();
        return Math.min(Math.max((int)start, 0), duration);
    }

    /**
     * A live stream's zero point is the custom metadata start if present, else the seekable range
     * start, else the current position. Non-live media starts at 0.
     */
    public long getStreamStart() {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession() &&
            remoteMediaClient.isLiveStream()) {
            Long start = getCustomStartTime();
            if (start != null) {
                return start;
            } else {
                start = getSeekableRangeStart();
                if (start != null) {
                    return start;
                } else {
                    return remoteMediaClient.getApproximateStreamPosition();
                }
            }
        } else {
            return 0l;
        }
    }

    /**
     * Both range helpers return null unless the media status actually holds a live seekable range.
     */
    Long getSeekableRangeEnd() {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession() &&
            remoteMediaClient.isLiveStream() &&
            remoteMediaClient.isLiveStreamWithSeekableRange()) {
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            if (mediaStatus != null &&
                mediaStatus.getLiveSeekableRange() != null) {
                return remoteMediaClient.getApproximateLiveSeekableRangeEnd();
            }
        }

        return null;
    }

    Long getSeekableRangeStart() {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession() &&
            remoteMediaClient.isLiveStream() &&
            remoteMediaClient.isLiveStreamWithSeekableRange()) {
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            if (mediaStatus != null &&
                mediaStatus.getLiveSeekableRange() != null) {
                return remoteMediaClient.getApproximateLiveSeekableRangeStart();
            }
        }

        return null;
    }

    /**
     * Adds a second metadata time to getCustomStartTime. The result is null unless both values
     * exist, and getDuration uses it as the live end.
     */
    public Long getMetadataStartTime() {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession() &&
            remoteMediaClient.isLiveStream()) {
            MediaMetadata metadata = getCurrentMetadata();
            if (metadata != null) {
                String key = StringDecoder._se_v1("").intern();
                if (metadata.containsKey(key)) {
                    Long customStartTime = getCustomStartTime();
                    if (customStartTime != null) {
                        return customStartTime + metadata.getTimeMillis(key);
                    }
                }
            }
        }

        return null;
    }

    /**
     * The metadata time is returned only if its key is present and either a second metadata key
     * exists or the live stream has a seekable range.
     */
    public Long getCustomStartTime() {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession() &&
            remoteMediaClient.isLiveStream()) {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            MediaMetadata metadata = getCurrentMetadata();
            if (mediaInfo != null &&
                metadata != null) {
                String key = StringDecoder._se_v1("").intern();
                if (metadata.containsKey(key) &&
                    (metadata.containsKey(StringDecoder._se_v1("").intern()) ||
                        remoteMediaClient.isLiveStreamWithSeekableRange())) {
                    return metadata.getTimeMillis(key);
                }
            }
        }

        return null;
    }

    /**
     * A start absolute time of -1 is treated as absent.
     */
    Long getAbsoluteStartTime() {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession() &&
            remoteMediaClient.isLiveStream()) {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null &&
                mediaInfo.getStartAbsoluteTime() != -1l) {
                return mediaInfo.getStartAbsoluteTime();
            }
        }

        return null;
    }

    /**
     * Returns null without a session. A live stream with an absolute start time gets a wall-clock
     * label; all other media get an elapsed-time label.
     */
    public String formatTimeLabel(long mediaTime) {
        if (remoteMediaClient != null &&
            remoteMediaClient.hasMediaSession()) {
            int type = 0;
            if ((remoteMediaClient != null &&
                 remoteMediaClient.hasMediaSession()) &&
                 remoteMediaClient.isLiveStream() &&
                 getAbsoluteStartTime() != null) {
                type = 1;
            }

            switch (type) {
                case 0:
                    // A live stream without a custom start is shown as its raw media time rather
                    // than relative to the stream start.
                    if (! remoteMediaClient.isLiveStream() ||
                        getCustomStartTime() != null) {
                        return formatTime(mediaTime - getStreamStart());
                    } else {
                        return formatTime(mediaTime);
                    }

                case 1:
                    // Formatted with the default locale's time format.
                    Date labelDate = new Date(Preconditions.checkNotNull(getAbsoluteStartTime()) + mediaTime);
                    return DateFormat.getTimeInstance().format(labelDate);
            }
        }

        return null;
    }

    /**
     * Adds the stream start back, because isNearLiveEdge compares absolute positions.
     */
    public boolean isAtLiveEdge() {
        return isNearLiveEdge(getPosition() + getStreamStart());
    }

    public boolean isNearLiveEdge(long position) {
        if (remoteMediaClient == null ||
            ! remoteMediaClient.hasMediaSession() ||
            ! remoteMediaClient.isLiveStreamWithSeekableRange()) {
            return false;
        }

        // For example, a seek end of 60000, a stream start of 1000 and a position of 55000 give a
        // diff of 6000, which is under 10000, so the result is true.
        long diff = getSeekEnd() + getStreamStart() - position;
        return diff < 10000l;
    }
}

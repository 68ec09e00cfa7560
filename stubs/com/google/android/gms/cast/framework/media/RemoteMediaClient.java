// Stand-in for the Cast framework RemoteMediaClient: controls the media on the receiver. There is no receiver
// here: the client keeps the receiver's last MediaStatus, applies its commands to it, and tells its callbacks.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaStatus status;

    /** A status report from the receiver. */
    public void setMediaStatus(MediaStatus status) {
        this.status = status;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
            callback.onMetadataUpdated();
            callback.onQueueStatusUpdated();
        }
    }

    private void statusChanged() {
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }

    public MediaStatus getMediaStatus() {
        return status;
    }

    public MediaInfo getMediaInfo() {
        return status == null ? null : status.getMediaInfo();
    }

    /** Player state (MediaStatus.PLAYER_STATE_*), idle without status. */
    public int getPlayerState() {
        return status == null ? MediaStatus.PLAYER_STATE_IDLE : status.getPlayerState();
    }

    /** Session playback state: 3 playing, 2 paused, 6 buffering or loading, 0 none. */
    public int getSessionPlaybackState() {
        switch (getPlayerState()) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                return 3;
            case MediaStatus.PLAYER_STATE_PAUSED:
                return 2;
            case MediaStatus.PLAYER_STATE_BUFFERING:
            case MediaStatus.PLAYER_STATE_LOADING:
                return 6;
            default:
                return 0;
        }
    }

    /** Has a media session: the receiver has media that isn't idle. */
    public boolean hasMediaSession() {
        return status != null && status.getMediaInfo() != null && status.getPlayerState() != MediaStatus.PLAYER_STATE_IDLE;
    }

    /** Live stream. */
    public boolean isLiveStream() {
        MediaInfo info = getMediaInfo();
        return info != null && info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    /** Loading the next item. */
    public boolean isLoadingNextItem() {
        return status != null && status.getLoadingItemId() != 0;
    }

    /** The item being loaded. */
    public MediaQueueItem getLoadingItem() {
        return status == null ? null : status.getQueueItemById(status.getLoadingItemId());
    }

    /** Stream position in ms. */
    public long getApproximateStreamPosition() {
        return status == null ? 0L : status.getStreamPosition();
    }

    /** Stream duration in ms. */
    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info == null ? 0L : info.getStreamDuration();
    }

    /** A live stream with a seekable range. */
    public boolean isLiveStreamWithSeekableRange() {
        return isLiveStream() && status.getLiveSeekableRange() != null;
    }

    /** End of the live seekable range. */
    public long getApproximateLiveSeekableRangeEnd() {
        MediaLiveSeekableRange range = status == null ? null : status.getLiveSeekableRange();
        return range == null ? 0L : range.getEndTime();
    }

    /** Start of the live seekable range. */
    public long getApproximateLiveSeekableRangeStart() {
        MediaLiveSeekableRange range = status == null ? null : status.getLiveSeekableRange();
        return range == null ? 0L : range.getStartTime();
    }

    /** Playing an ad. */
    public boolean isPlayingAd() {
        return status != null && status.isPlayingAd();
    }

    private Integer currentIndex() {
        return status == null ? null : status.getIndexById(status.getCurrentItemId());
    }

    private boolean repeats() {
        return status != null && status.getQueueRepeatMode() != MediaStatus.REPEAT_MODE_REPEAT_OFF;
    }

    /** Can skip to the next item. */
    public boolean canSkipToNext() {
        Integer index = currentIndex();
        return index != null && (repeats() || index < status.getQueueItemCount() - 1);
    }

    /** Can skip to the previous item. */
    public boolean canSkipToPrevious() {
        Integer index = currentIndex();
        return index != null && (repeats() || index > 0);
    }

    /** Registers a callback. */
    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Unregisters a callback. */
    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Seeks. */
    public void seek(MediaSeekOptions options) {
        if (status == null) {
            return;
        }
        status.setStreamPosition(Math.max(0L, options.getPosition()));
        statusChanged();
    }

    /** Toggles between playing and paused. */
    public void togglePlayback() {
        if (status == null || status.getMediaInfo() == null) {
            return;
        }
        status.setPlayerState(status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING
                ? MediaStatus.PLAYER_STATE_PAUSED : MediaStatus.PLAYER_STATE_PLAYING);
        statusChanged();
    }

    /** Skips to the next queue item. */
    public void queueNext(JSONObject customData) {
        jump(1);
    }

    /** Skips to the previous queue item. */
    public void queuePrev(JSONObject customData) {
        jump(-1);
    }

    private void jump(int step) {
        if (step > 0 ? !canSkipToNext() : !canSkipToPrevious()) {
            return;
        }
        int count = status.getQueueItemCount();
        int index = (currentIndex() + step + count) % count;
        status.setCurrentItemId(status.getQueueItem(index).getItemId());
        status.setStreamPosition(0L);
        status.setPlayerState(MediaStatus.PLAYER_STATE_PLAYING);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
            callback.onMetadataUpdated();
        }
    }

    /** Told of the receiver's reports and of the client's own changes. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onQueueStatusUpdated() {
        }

        public void onPreloadStatusUpdated() {
        }
    }
}

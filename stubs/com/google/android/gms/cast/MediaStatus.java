// Stand-in for the Cast API MediaStatus: what the receiver reports about its player and queue.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;
    public static final int REPEAT_MODE_REPEAT_OFF = 0;

    private final List<MediaQueueItem> queue = new ArrayList<>();
    private int currentItemId;
    private int loadingItemId;
    private int playerState = PLAYER_STATE_IDLE;
    private long streamPosition;
    private int repeatMode = REPEAT_MODE_REPEAT_OFF;
    private boolean playingAd;
    private MediaLiveSeekableRange liveSeekableRange;

    public MediaStatus(List<MediaQueueItem> items, int currentItemId) {
        queue.addAll(items);
        this.currentItemId = currentItemId;
    }

    /**
     * Found through the current item's queue entry, so this gives null when that id is not in the
     * queue; the SDK's MediaStatus holds its media info as a field of its own.
     */
    public MediaInfo getMediaInfo() {
        MediaQueueItem item = getQueueItemById(currentItemId);
        return item == null ? null : item.getMedia();
    }

    public int getPlayerState() {
        return playerState;
    }

    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public void setStreamPosition(long streamPosition) {
        this.streamPosition = streamPosition;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public void setCurrentItemId(int itemId) {
        this.currentItemId = itemId;
    }

    /** The item being loaded while the current one still plays, or 0. */
    public int getLoadingItemId() {
        return loadingItemId;
    }

    public void setLoadingItemId(int itemId) {
        this.loadingItemId = itemId;
    }

    public int getQueueRepeatMode() {
        return repeatMode;
    }

    public void setQueueRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public void setPlayingAd(boolean playingAd) {
        this.playingAd = playingAd;
    }

    public MediaLiveSeekableRange getLiveSeekableRange() {
        return liveSeekableRange;
    }

    public void setLiveSeekableRange(MediaLiveSeekableRange range) {
        this.liveSeekableRange = range;
    }

    public int getQueueItemCount() {
        return queue.size();
    }

    public MediaQueueItem getQueueItem(int index) {
        return index < 0 || index >= queue.size() ? null : queue.get(index);
    }

    public MediaQueueItem getQueueItemById(int itemId) {
        Integer index = getIndexById(itemId);
        return index == null ? null : queue.get(index);
    }

    public Integer getIndexById(int itemId) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return null;
    }
}

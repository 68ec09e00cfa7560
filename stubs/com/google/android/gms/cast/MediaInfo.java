// Stand-in for the Cast API MediaInfo: a media item's content id, stream type, duration and metadata.
package com.google.android.gms.cast;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private final int streamType;
    private final long streamDuration;
    private final MediaMetadata metadata;
    private final long startAbsoluteTime;

    public MediaInfo(String contentId, int streamType, long streamDuration, MediaMetadata metadata, long startAbsoluteTime) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.streamDuration = streamDuration;
        this.metadata = metadata;
        this.startAbsoluteTime = startAbsoluteTime;
    }

    public int getStreamType() {
        return streamType;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    /** Wall-clock start of a live stream in ms, or -1 when unknown. */
    public long getStartAbsoluteTime() {
        return startAbsoluteTime;
    }
}

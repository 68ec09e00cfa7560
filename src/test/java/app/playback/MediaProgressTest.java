/*
 * Checks how MediaProgress maps a Cast remote media client's status onto position, duration, seek
 * range, live-edge state and time labels. A helper builds a playing client from a stream type,
 * duration, position and live seekable range. Each test attaches such a client and reads the
 * derived values back.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaProgressTest {
    private static RemoteMediaClient playing(int streamType, long duration, long position, MediaLiveSeekableRange range) {
        MediaInfo info = new MediaInfo("id", streamType, duration, new MediaMetadata(), -1L);
        MediaStatus status = new MediaStatus(List.of(new MediaQueueItem(1, info)), 1);
        status.setPlayerState(MediaStatus.PLAYER_STATE_PLAYING);
        status.setStreamPosition(position);
        status.setLiveSeekableRange(range);
        RemoteMediaClient client = new RemoteMediaClient();
        client.setMediaStatus(status);
        return client;
    }

    @Test
    public void bufferedStreamPositionDurationAndLabels() {
        MediaProgress progress = MediaProgress.create();
        assertEquals(0, progress.getPosition());
        // Without a client the position is 0 and no label is formatted.
        assertNull(progress.formatTimeLabel(1000L));

        progress.setRemoteMediaClient(playing(MediaInfo.STREAM_TYPE_BUFFERED, 120000L, 200000L, null));
        assertEquals(120000, progress.getDuration());
        // A position of 200000, past the 120000 duration, is clamped to the duration.
        assertEquals(120000, progress.getPosition());
        assertEquals(0, progress.getSeekStart());
        assertEquals(120000, progress.getSeekEnd());
        // 65000 ms is 65 seconds, shown as minutes and seconds: 01:05.
        assertEquals("01:05", progress.formatTimeLabel(65000L));
        assertFalse(progress.isAtLiveEdge());
    }

    @Test
    public void liveStreamUsesItsSeekableRange() {
        MediaProgress progress = MediaProgress.create();
        progress.setRemoteMediaClient(playing(MediaInfo.STREAM_TYPE_LIVE, -1L, 95000L, new MediaLiveSeekableRange(30000L, 100000L)));
        // For a live stream the start of the seekable range, 30000, becomes the stream start.
        assertEquals(30000L, progress.getStreamStart());
        // The duration is the width of the range, 100000 - 30000 = 70000, and seek values run from
        // 0 relative to it.
        assertEquals(70000, progress.getDuration());
        assertEquals(0, progress.getSeekStart());
        assertEquals(70000, progress.getSeekEnd());
        // The stream position is shifted by the same start: 95000 - 30000 = 65000.
        assertEquals(65000, progress.getPosition());
        assertTrue(progress.isAtLiveEdge());
        assertFalse(progress.isNearLiveEdge(60000L));
        // 40000 ms gives 00:40, so the label is not shifted by the stream start.
        assertEquals("00:40", progress.formatTimeLabel(40000L));
    }
}

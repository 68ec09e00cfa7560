/*
 * Listens on a RemoteMediaClient and turns all four update kinds (status, metadata, queue and
 * preload) into the same call, updateSessionState(false). The owner therefore refreshes its
 * session whichever part changed.
 */
package app.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Refreshes the media session whenever the receiver reports a change. */
final class RemoteMediaUpdateCallback extends RemoteMediaClient.Callback {
    private final CastMediaSessionManager owner;

    /**
     * The second argument is ignored.
     */
    RemoteMediaUpdateCallback(CastMediaSessionManager owner, Object unused) {
        this.owner = owner;
    }

    @Override
    public void onStatusUpdated() {
        owner.updateSessionState(false);
    }

    @Override
    public void onMetadataUpdated() {
        owner.updateSessionState(false);
    }

    @Override
    public void onQueueStatusUpdated() {
        owner.updateSessionState(false);
    }

    @Override
    public void onPreloadStatusUpdated() {
        owner.updateSessionState(false);
    }
}

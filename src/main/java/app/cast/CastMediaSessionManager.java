/*
 * Bridges a Cast remote playback session to an Android MediaSessionCompat, so that system media
 * controls, the cast notification and the ReconnectionService follow the receiver's state.
 * startSession registers a callback on the RemoteMediaClient, takes transient audio focus, and can
 * create and activate a media session that it hands to the MediaSessionHolder; stopSession undoes
 * all of this and releases the session. Between the two, updateSessionState is the main refresh:
 * it sends playback state, actions, text metadata and artwork requests through
 * updatePlaybackState, then updates or hides the notification and starts or stops the reconnection
 * service. Artwork arrives later through two ArtworkFetcher callbacks, which call back into
 * setArtwork.
 */
package app.cast;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.util5.VersionUtils;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.ReconnectionService;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.INotificationActionsProvider;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.cast.MediaSessionHolder;
import com.google.android.gms.internal.cast.CastHandler;
import com.google.android.gms.internal.cast.z1_2;

import java.util.List;

public final class CastMediaSessionManager {
    private static final Logger LOGGER = new Logger(StringDecoder._se_v1("").intern());

    private final Context context;
    private final CastOptions castOptions;
    private final MediaSessionHolder castSessionHolder;
    private final com.google.android.gms.cast.framework.SessionManager sessionManager;
    private final NotificationOptions notificationOptions;

    /**
     * Guards the start/stop pairing: startSession refuses to run while this is true, and
     * stopSession does nothing while it is false, so a second start or stop in a row has no
     * effect.
     */
    private boolean isActive;
    /**
     * Set by startSession and cleared by stopSession; updateSessionState returns early while it is
     * null, so it does nothing outside an active session.
     */
    private RemoteMediaClient remoteMediaClient;
    private CastDevice castDevice;
    private MediaSessionCompat mediaSession;
    private MediaSessionCompat.Callback mediaSessionCallback;
    /**
     * The four custom actions are built on first use in addCustomAction and kept here, so later
     * playback-state updates reuse them without repeating the resource lookups.
     */
    private PlaybackStateCompat.CustomAction skipBackwardAction;
    private PlaybackStateCompat.CustomAction skipForwardAction;
    private PlaybackStateCompat.CustomAction disconnectAction;
    private PlaybackStateCompat.CustomAction stopAction;

    private final RemoteMediaClient.Callback remoteMediaCallback;
    private final ComponentName expandedControllerComponent;
    private final ComponentName mediaReceiverComponent;
    private final ArtworkFetcher primaryImageFetcher;
    private final ArtworkFetcher secondaryImageFetcher;
    private final Handler handler;
    private final CastMediaNotification notificationManager;
    private final Runnable reconnectionRunnable;

    public CastMediaSessionManager(Context context, CastOptions options, MediaSessionHolder sessionHolder) {
        this.context = context;
        this.castOptions = options;
        this.castSessionHolder = sessionHolder;
        com.google.android.gms.cast.framework.CastContext castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance();
        // If CastContext.getSharedInstance() returns null, sessionManager stays null, and the
        // callbacks that read it through getSessionManager must cope with that.
        this.sessionManager = castContext != null ? castContext.getSessionManager() : null;

        CastMediaOptions mediaOptions = options.getCastMediaOptions();
        // With no CastMediaOptions, notificationOptions is null, and startSession then refuses to
        // start.
        this.notificationOptions = (mediaOptions == null) ? null : mediaOptions.getNotificationOptions();
        this.remoteMediaCallback = new RemoteMediaUpdateCallback(this, null);

        String expandedActivity = (mediaOptions == null) ? null : mediaOptions.getExpandedControllerActivityClassName();
        // An empty or missing class name leaves the component null; for the receiver component
        // below, a null value makes startSession bail out, and a null expanded controller only
        // means no session activity is set.
        this.expandedControllerComponent = TextUtils.isEmpty(expandedActivity) ? null : new ComponentName(context, expandedActivity);

        String receiverAction = (mediaOptions == null) ? null : mediaOptions.getMediaIntentReceiverClassName();
        this.mediaReceiverComponent = TextUtils.isEmpty(receiverAction) ? null : new ComponentName(context, receiverAction);

        this.primaryImageFetcher = new ArtworkFetcher(context);
        this.primaryImageFetcher.setCallback(new DisplayIconCallback(this));

        this.secondaryImageFetcher = new ArtworkFetcher(context);
        this.secondaryImageFetcher.setCallback(new AlbumArtCallback(this));

        this.handler = new CastHandler(Looper.getMainLooper());
        // The notification helper exists only when CastMediaNotification.validateCastOptions
        // accepts the options; while it is null, updatePlaybackState publishes only an empty
        // PlaybackStateCompat and no notification is shown or hidden.
        this.notificationManager = CastMediaNotification.validateCastOptions(options) ? new CastMediaNotification(context) : null;
        // Retries run with false, so a failed retry never schedules another; the handler on the
        // main looper runs that retry on the main thread.
        this.reconnectionRunnable = () -> startReconnectionService(false);
    }

    // Accessors used by the callbacks in this package.
    static ComponentName getMediaReceiverComponent(CastMediaSessionManager manager) {
        return manager.mediaReceiverComponent;
    }

    static Context getContext(CastMediaSessionManager manager) {
        return manager.context;
    }

    static com.google.android.gms.cast.framework.SessionManager getSessionManager(CastMediaSessionManager manager) {
        return manager.sessionManager;
    }

    static NotificationOptions getNotificationOptions(CastMediaSessionManager manager) {
        return manager.notificationOptions;
    }

    static RemoteMediaClient getRemoteMediaClient(CastMediaSessionManager manager) {
        return manager.remoteMediaClient;
    }

    static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Artwork callbacks pass type 0 for the display icon and 3 for the album art, matching the
     * values updatePlaybackState uses when it asks for a fetch.
     */
    static void applyArtwork(CastMediaSessionManager manager, Bitmap bitmap, int type) {
        manager.setArtwork(bitmap, type);
    }

    public final void startSession(RemoteMediaClient client, CastDevice device) {
        CastMediaOptions mediaOptions = castOptions == null ? null : castOptions.getCastMediaOptions();
        // Any missing piece of configuration, a null client or device, or an already active
        // session makes the whole start a logged no-op, so no callback, audio focus or media
        // session is left half set up.
        if (isActive || castOptions == null || mediaOptions == null || notificationOptions == null || client == null || device == null || mediaReceiverComponent == null) {
            LOGGER.a(StringDecoder._se_v1("").intern());
            return;
        }

        remoteMediaClient = client;
        // The callback stays registered until stopSession removes it with the same
        // remoteMediaCallback instance.
        client.registerCallback(remoteMediaCallback);
        castDevice = device;

        // Audio focus is requested unless VersionUtils.isPreLollipop() reports true, and the null
        // listener matches the abandonAudioFocus(null) call in stopSession.
        if (!VersionUtils.isPreLollipop()) {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder._se_v1("").intern());
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            }
        }

        Intent intent = new Intent(StringDecoder._se_v1("").intern());
        intent.setComponent(mediaReceiverComponent);
        // The broadcast PendingIntent sends media-button events to mediaReceiverComponent and
        // becomes the media-button receiver of the new session.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);

        if (mediaOptions.getMediaSessionEnabled()) {
            mediaSession = new MediaSessionCompat(context, StringDecoder._se_v1("").intern(), mediaReceiverComponent, pendingIntent);
            // updatePlaybackState with state 0 publishes an initial state and clears the metadata,
            // so the "casting to device" title must be set after this call and not before it, or
            // it would be wiped.
            updatePlaybackState(0, null);

            if (castDevice != null && !TextUtils.isEmpty(castDevice.getFriendlyName())) {
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
                String displayTitle = context.getResources().getString(com.google.android.gms.cast.framework.R.string.cast_casting_to_device, castDevice.getFriendlyName());
                mediaSession.setMetadata(metadataBuilder.putString(StringDecoder._se_v1("").intern(), displayTitle).build());
            }

            // The callback is kept in a field as well so that stopSession can drop it;
            // setCallback(null) there detaches it from the session.
            mediaSession.setCallback(mediaSessionCallback = new MediaSessionCallbackImpl(this));
            mediaSession.setActive(true);
            // Publishing the session through the holder shares it with other code; stopSession
            // clears the holder before it releases the session.
            castSessionHolder.setMediaSession(mediaSession);
        }

        isActive = true;
        // isActive must already be true here; this first refresh replaces the placeholder state
        // with the receiver's real state and may show the notification.
        updateSessionState(false);
    }

    public final void stopSession(int reason) {
        if (!isActive) {
            return;
        }

        isActive = false;
        if (remoteMediaClient != null) {
            // The callback is unregistered first, so no remote update can refresh a session that
            // is being torn down.
            remoteMediaClient.unregisterCallback(remoteMediaCallback);
        }

        if (!VersionUtils.isPreLollipop()) {
            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder._se_v1("").intern());
            if (audioManager != null) {
                audioManager.abandonAudioFocus(null);
            }
        }

        castSessionHolder.setMediaSession(null);
        // Resetting the fetchers stops pending artwork downloads from this session from landing
        // later; setArtwork would also ignore them once mediaSession is null.
        if (primaryImageFetcher != null) primaryImageFetcher.reset();
        if (secondaryImageFetcher != null) secondaryImageFetcher.reset();

        if (mediaSession != null) {
            mediaSession.setCallback(null);
            mediaSession.setMetadata(new MediaMetadataCompat.Builder().build());
            // This runs while remoteMediaClient is still set, so the session publishes a cleared
            // state with position 0 before it is deactivated and released.
            updatePlaybackState(0, null);
        }
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }

        remoteMediaClient = null;
        castDevice = null;
        mediaSessionCallback = null;
        resetNotification();
        // Only reason 0 stops the ReconnectionService; any other reason leaves it running, so a
        // reconnection can still be tried after the session ends.
        if (reason == 0) {
            stopReconnectionService();
        }
    }

    public final void updateCastDevice(CastDevice device) {
        LOGGER.e(StringDecoder._se_v1("").intern(), device);
        // The stored device feeds notificationManager.updateMediaState in the refresh below.
        castDevice = device;
        updateSessionState(false);
    }

    public final void updateSessionState(boolean reconnectService) {
        if (remoteMediaClient == null) {
            return;
        }

        int playbackState = remoteMediaClient.getSessionPlaybackState();
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();

        // While the next queue item loads, its MediaInfo replaces the current one, so the metadata
        // and artwork already show the upcoming item; if the loading item or its media is null,
        // the current info is kept.
        if (remoteMediaClient.isLoadingNextItem()) {
            MediaQueueItem queueItem = remoteMediaClient.getLoadingItem();
            if (queueItem != null && queueItem.getMedia() != null) {
                mediaInfo = queueItem.getMedia();
            }
        }

        updatePlaybackState(playbackState, mediaInfo);
        // With no media session on the receiver, the notification is hidden and the reconnection
        // service stopped; with a session but playback state 0, only the playback state above is
        // updated.
        if (!remoteMediaClient.hasMediaSession()) {
            resetNotification();
            stopReconnectionService();
        } else if (playbackState != 0) {
            if (notificationManager != null) {
                LOGGER.a(StringDecoder._se_v1("").intern());
                notificationManager.updateMediaState(castDevice, remoteMediaClient, mediaSession, reconnectService);
            }

            // The reconnection service is not started while the next item is still loading.
            if (!remoteMediaClient.isLoadingNextItem()) {
                startReconnectionService(true);
            }
        }
    }

    /**
     * Selects the actions that become standard PlaybackStateCompat flags through getActionFlags;
     * every other action is added as a custom action instead.
     */
    private static boolean isSeekAction(String action) {
        return TextUtils.equals(action, StringDecoder._se_v1("").intern()) ||
                TextUtils.equals(action, StringDecoder._se_v1("").intern()) ||
                TextUtils.equals(action, StringDecoder._se_v1("").intern());
    }

    /**
     * Maps an action to PlaybackStateCompat action bits. The first action gives
     * ACTION_SKIP_TO_PREVIOUS (16) and the second gives ACTION_SKIP_TO_NEXT (32), but only when
     * the client can skip; if it cannot, a boolean goes into extras and 0 is returned. The third
     * always includes ACTION_PLAY_PAUSE (512), plus ACTION_PAUSE (2) while playing (514) or
     * ACTION_PLAY (4) while paused (516). Any other action gives 0.
     */
    private long getActionFlags(String action, int playbackState, Bundle extras) {
        if (action.equals(StringDecoder._se_v1("").intern())) {
            if (remoteMediaClient != null && remoteMediaClient.canSkipToPrevious()) {
                return 16L;
            }
            extras.putBoolean(StringDecoder._se_v1("").intern(), true);
            return 0L;
        } else if (action.equals(StringDecoder._se_v1("").intern())) {
            if (remoteMediaClient != null && remoteMediaClient.canSkipToNext()) {
                return 32L;
            }
            extras.putBoolean(StringDecoder._se_v1("").intern(), true);
            return 0L;
        } else if (action.equals(StringDecoder._se_v1("").intern())) {
            if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                return 514L;
            } else if (playbackState == PlaybackStateCompat.STATE_PAUSED) {
                return 516L;
            }
            return 512L;
        }

        return 0L;
    }

    private Uri getImageUri(MediaMetadata metadata, int type) {
        CastMediaOptions options = castOptions.getCastMediaOptions();
        WebImage image = null;

        // The image picker is fetched but not consulted; the first image is always used.
        if (options != null) {
            options.getImagePicker();
        }

        if (metadata.hasImages()) {
            image = metadata.getImages().get(0);
        }

        return image == null ? null : image.getUrl();
    }

    private MediaMetadataCompat.Builder createMetadataBuilder() {
        // Builds from the current session metadata when there is any, so that setting one key
        // keeps the title, duration and any artwork already present.
        MediaMetadataCompat mediaCompat = mediaSession == null ? null : mediaSession.getController().getMetadata();
        return mediaCompat == null ? new MediaMetadataCompat.Builder() : new MediaMetadataCompat.Builder(mediaCompat);
    }

    private void setArtwork(Bitmap bitmap, int type) {
        if (mediaSession == null) {
            return;
        }

        // Without artwork a transparent 1x1 placeholder is used.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
        }

        MediaMetadataCompat.Builder metadataBuilder = createMetadataBuilder();
        // Type 0 writes the display icon and every other type writes the album art; because the
        // builder copies the existing metadata, the other bitmap and the text fields are kept.
        String key = type == 0 ? MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON : MediaMetadataCompat.METADATA_KEY_ALBUM_ART;
        mediaSession.setMetadata(metadataBuilder.putBitmap(key, bitmap).build());
    }

    private void addCustomAction(PlaybackStateCompat.Builder builder, String action, NotificationAction fetchOptions) {
        PlaybackStateCompat.CustomAction customAction = null;

        // Each of the four known actions is built once, only when notificationOptions is present;
        // if it is null and nothing is cached, customAction stays null and nothing is added.
        if (action.equals(StringDecoder._se_v1("").intern())) {
            if (disconnectAction == null && notificationOptions != null) {
                String title = context.getResources().getString(notificationOptions.zza());
                disconnectAction = new PlaybackStateCompat.CustomAction.Builder(
                        action, title,
                        notificationOptions.getDisconnectDrawableResId()).build();
            }
            customAction = disconnectAction;
        } else if (action.equals(StringDecoder._se_v1("").intern())) {
            if (skipForwardAction == null && notificationOptions != null) {
                // The skip step in milliseconds picks both the label and the icon through
                // NotificationActionUtils, so the button can show the step it jumps.
                long step = notificationOptions.getSkipStepMs();
                int label = NotificationActionUtils.getForwardTitleResId(notificationOptions, step);
                int icon = NotificationActionUtils.getForwardDrawableResId(notificationOptions, step);
                skipForwardAction = new PlaybackStateCompat.CustomAction.Builder(
                        action,
                        context.getResources().getString(label), icon).build();
            }
            customAction = skipForwardAction;
        } else if (action.equals(StringDecoder._se_v1("").intern())) {
            if (skipBackwardAction == null && notificationOptions != null) {
                long step = notificationOptions.getSkipStepMs();
                int label = NotificationActionUtils.getRewindTitleResId(notificationOptions, step);
                int icon = NotificationActionUtils.getRewindDrawableResId(notificationOptions, step);
                skipBackwardAction = new PlaybackStateCompat.CustomAction.Builder(
                        action,
                        context.getResources().getString(label), icon).build();
            }
            customAction = skipBackwardAction;
        } else if (action.equals(StringDecoder._se_v1("").intern())) {
            if (stopAction == null && notificationOptions != null) {
                String title = context.getResources().getString(notificationOptions.zza());
                stopAction = new PlaybackStateCompat.CustomAction.Builder(
                        action, title,
                        notificationOptions.getDisconnectDrawableResId()).build();
            }
            customAction = stopAction;
        } else if (fetchOptions != null) {
            customAction = new PlaybackStateCompat.CustomAction.Builder(
                    action, fetchOptions.getContentDescription(),
                    fetchOptions.getIconResId()).build();
        }

        if (customAction != null) {
            builder.addCustomAction(customAction);
        }
    }

    private void updatePlaybackState(int playbackState, MediaInfo mediaInfo) {
        if (mediaSession == null) {
            return;
        }

        Bundle extras = new Bundle();
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        PlaybackStateCompat compatState;

        // Without a client or a notification helper, the session gets a default
        // PlaybackStateCompat with no state or actions.
        if (remoteMediaClient == null || notificationManager == null) {
            compatState = stateBuilder.build();
        } else {
            // The position is 0 when the session state is 0 or the stream is live, otherwise the
            // approximate stream position; the playback speed is fixed at 1.0.
            long position = remoteMediaClient.getSessionPlaybackState() == 0 || remoteMediaClient.isLiveStream() ? 0L : remoteMediaClient.getApproximateStreamPosition();
            stateBuilder.setState(playbackState, position, 1.0f);

            if (playbackState == 0) {
                compatState = stateBuilder.build();
            } else {
                INotificationActionsProvider buttons = notificationOptions == null ? null : notificationOptions.zzm();
                // ACTION_SEEK_TO (256) is offered unless the stream is live or an ad is playing.
                // For example, when playing with a play/pause button and a skip-next the client
                // allows, the actions are 256 | 514 | 32 = 802.
                long actions = remoteMediaClient == null || remoteMediaClient.isLiveStream() || remoteMediaClient.isPlayingAd() ? 0L : 256L;

                // Buttons from the notificationOptions.zzm() provider take precedence, and the
                // plain getActions() list is used only when there is no provider.
                if (buttons != null) {
                    List<NotificationAction> icons = NotificationActionUtils.getActions(buttons);
                    if (icons != null) {
                        for (NotificationAction button : icons) {
                            String action = button.getAction();
                            if (isSeekAction(action)) {
                                actions |= getActionFlags(action, playbackState, extras);
                            } else {
                                addCustomAction(stateBuilder, action, button);
                            }
                        }
                    }
                } else if (notificationOptions != null) {
                    for (String action : notificationOptions.getActions()) {
                        if (isSeekAction(action)) {
                            actions |= getActionFlags(action, playbackState, extras);
                        } else {
                            addCustomAction(stateBuilder, action, null);
                        }
                    }
                }

                stateBuilder.setActions(actions);
                compatState = stateBuilder.build();
            }
        }

        mediaSession.setPlaybackState(compatState);
        // These two flags are added after the state is published; they and the extras from
        // getActionFlags reach the session only if one of the two keys checked below is present.
        if (notificationOptions != null && notificationOptions.zzp()) {
            extras.putBoolean(StringDecoder._se_v1("").intern(), true);
        }
        if (notificationOptions != null && notificationOptions.zzo()) {
            extras.putBoolean(StringDecoder._se_v1("").intern(), true);
        }

        if (extras.containsKey(StringDecoder._se_v1("").intern()) || extras.containsKey(StringDecoder._se_v1("").intern())) {
            mediaSession.setExtras(extras);
        }

        // State 0 clears the metadata and returns before the session activity and artwork are set,
        // so an idle session shows no stale item.
        if (playbackState == 0) {
            mediaSession.setMetadata(new MediaMetadataCompat.Builder().build());
            return;
        }

        PendingIntent activityIntent = null;
        if (expandedControllerComponent != null && remoteMediaClient != null) {
            Intent intent = new Intent();
            intent.setComponent(expandedControllerComponent);
            // A tap on the session opens the expanded controller activity; the activity is
            // replaced only when a new intent exists, so an earlier one stays otherwise.
            activityIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | z1_2.a);
        }

        if (activityIntent != null) {
            mediaSession.setSessionActivity(activityIntent);
        }

        if (remoteMediaClient != null && mediaSession != null && mediaInfo != null) {
            MediaMetadata metadata = mediaInfo.getMetadata();
            // Media without metadata leaves the current session metadata as it is.
            if (metadata == null) {
                return;
            }

            // Live streams report a duration of 0 so controls show no seek range.
            long duration = remoteMediaClient != null && remoteMediaClient.isLiveStream() ? 0L : mediaInfo.getStreamDuration();
            String title = metadata.getString(StringDecoder._se_v1("").intern());
            String subtitle = metadata.getString(StringDecoder._se_v1("").intern());
            MediaMetadataCompat.Builder metaBuilder = createMetadataBuilder().putLong(StringDecoder._se_v1("").intern(), duration);

            if (title != null) {
                // The title is written under two metadata keys.
                metaBuilder.putString(StringDecoder._se_v1("").intern(), title);
                metaBuilder.putString(StringDecoder._se_v1("").intern(), title);
            }
            if (subtitle != null) {
                metaBuilder.putString(StringDecoder._se_v1("").intern(), subtitle);
            }

            // The text metadata is published before the artwork fetches start, so their callbacks,
            // which copy the current metadata, add bitmaps to this item's text.
            mediaSession.setMetadata(metaBuilder.build());
            Uri primaryUri = getImageUri(metadata, 0);
            if (primaryUri != null) {
                primaryImageFetcher.fetch(primaryUri);
            } else {
                // Without an image URL, the transparent placeholder replaces any artwork left from
                // the previous item.
                setArtwork(null, 0);
            }

            Uri secondaryUri = getImageUri(metadata, 3);
            if (secondaryUri != null) {
                secondaryImageFetcher.fetch(secondaryUri);
            } else {
                setArtwork(null, 3);
            }
        }
    }

    private void resetNotification() {
        if (notificationManager != null) {
            LOGGER.a(StringDecoder._se_v1("").intern());
            notificationManager.hideNotification();
        }
    }

    private void startReconnectionService(boolean clearPrevious) {
        if (!castOptions.getEnableReconnectionService()) {
            return;
        }

        // Cancels any queued retry before starting, so at most one delayed retry is pending at a
        // time.
        if (reconnectionRunnable != null) {
            handler.removeCallbacks(reconnectionRunnable);
        }

        Intent intent = new Intent(context, ReconnectionService.class);
        intent.setPackage(context.getPackageName());

        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // If startService throws IllegalStateException, a call with true schedules one retry
            // after 1000 ms; the retry runs with false, so a second failure is not retried.
            if (clearPrevious) {
                handler.postDelayed(reconnectionRunnable, 1000L);
            }
        }
    }

    private void stopReconnectionService() {
        if (!castOptions.getEnableReconnectionService()) {
            return;
        }

        // The pending retry is removed first, so a queued start cannot restart the service just
        // after it has been stopped.
        handler.removeCallbacks(reconnectionRunnable);
        Intent intent = new Intent(context, ReconnectionService.class);
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
    }

    public static final int DEFAULT_FLAG = 0;
}

/*
 * Builds, posts and cancels a media-style notification for a remote playback session.
 * updateMediaState turns the device, remote media client and media session into a PlaybackState,
 * and only when that state differs from the last one, or an update is forced, does it store it and
 * call showNotification. showNotification builds the action buttons either from an actions
 * provider or from the options' action list through createAction, then posts the notification.
 * updateMediaState separately compares the first metadata image with the held artwork and, on a
 * change, starts a fetch through imageFetcher. setArtwork and refreshNotification let other
 * classes in the package store a fetched image and rebuild the notification.
 */
package app.cast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import apkmanager.stringen.v1.StringDecoder;

import app.util5.VersionUtils;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.INotificationActionsProvider;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.internal.cast.CastAnalytics;
import com.google.android.gms.internal.cast.z1_2;
import com.google.android.gms.internal.cast.zzml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A helper class for constructing and updating the Cast media notification.
 * 
 */
final class CastMediaNotification {
    /**
     * Shared logger that reports rejected action setups and unknown action names, and notes which
     * source the actions came from.
     */
    private static final com.google.android.gms.cast.internal.Logger log = new com.google.android.gms.cast.internal.Logger(StringDecoder._se_v1("").intern());
    
    // instance fields
    private final Context context;
    /**
     * Used to load action titles, the content text and the artwork size dimension.
     */
    private final Resources resources;
    /**
     * Obtained with checkNotNull in the constructor, so it is never null after construction.
     */
    private final com.google.android.gms.cast.framework.CastContext castContext;
    /**
     * Every action's broadcast intent is addressed to this component, so each tap is delivered to
     * the configured media intent receiver.
     */
    private final ComponentName mediaIntentReceiver;
    /**
     * Added as an extra to the forward and rewind intents, and used to pick their icons and
     * titles.
     */
    private final long skipStepMs;
    private final com.google.android.gms.cast.framework.media.NotificationOptions notificationOptions;
    /**
     * May be null, and showNotification, hideNotification and channel creation all check it before
     * use.
     */
    private final NotificationManager notificationManager;
    /**
     * Fetches artwork at the size given by imageHints; hideNotification clears it.
     */
    private final ArtworkFetcher imageFetcher;
    private final com.google.android.gms.cast.framework.media.ImageHints imageHints;
    /**
     * Null when the options name no target activity, in which case the notification gets no
     * content intent.
     */
    private final ComponentName targetActivity;

    // helper instance fields
    private PlaybackState playbackState;
    /**
     * Assigned only through setArtwork; while it is null, every updateMediaState call starts a new
     * fetch.
     */
    private ArtworkHolder artwork; 
    /**
     * Positions in actions shown in the compact view; rewritten on each showNotification.
     */
    private int[] compactActionIndices;
    /**
     * Replaced with a freshly built list on every showNotification.
     */
    private List actions = new ArrayList();
    /**
     * Play, rewind, forward and both disconnect actions are built once and then reused.
     */
    private NotificationCompat.Action playAction;
    /**
     * Holds the stop or pause action and is overwritten on every call while playing, so its icon
     * follows the stream type.
     */
    private NotificationCompat.Action stopLiveStreamAction;
    /**
     * Skip next and skip previous are rebuilt on each call because whether they are enabled
     * depends on the queue position.
     */
    private NotificationCompat.Action skipNextAction;
    private NotificationCompat.Action skipPrevAction;
    private NotificationCompat.Action forwardAction;
    private NotificationCompat.Action rewindAction;
    private NotificationCompat.Action disconnectActionWithText;
    private NotificationCompat.Action disconnectAction;
    
    // result instance fields
    private Notification notification;
	
    /**
     * Constructs a CastMediaNotification. The notification channel is created on Android O and above.
     */
    CastMediaNotification(Context appContext) {
    	// Kept for building pending intents and the notification itself.
    	context = appContext;

    	// The cast to NotificationManager relies on the requested service being that type; a null
    	// result leaves the class unable to post, but it still constructs.
    	notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder._se_v1("").intern());
    	// checkNotNull throws a NullPointerException when the shared context or any options level
    	// is missing, so construction fails instead of leaving fields half set.
    	castContext = com.google.android.gms.common.internal.Preconditions.checkNotNull(com.google.android.gms.cast.framework.CastContext.getSharedInstance());
    	com.google.android.gms.cast.framework.CastOptions castOptions = com.google.android.gms.common.internal.Preconditions.checkNotNull(castContext.getCastOptions());
        com.google.android.gms.cast.framework.media.CastMediaOptions mediaOptions = com.google.android.gms.common.internal.Preconditions.checkNotNull(castOptions.getCastMediaOptions());;
        notificationOptions = com.google.android.gms.common.internal.Preconditions.checkNotNull(mediaOptions.getNotificationOptions());
        mediaOptions.getImagePicker();

        resources = appContext.getResources();
        
        // Built with the application context, so the pending intents do not hold on to a
        // shorter-lived context.
        mediaIntentReceiver = new ComponentName(appContext.getApplicationContext(), mediaOptions.getMediaIntentReceiverClassName());
       
        // TextUtils.isEmpty treats both null and "" as empty, and both leave targetActivity null.
        if (!TextUtils.isEmpty(notificationOptions.getTargetActivityClassName())) {
            targetActivity = new ComponentName(appContext.getApplicationContext(), notificationOptions.getTargetActivityClassName());
       } else {
            targetActivity = null;
        }
        
        skipStepMs = notificationOptions.getSkipStepMs();
        
        
        // The same pixel size is used for width and height, so the requested artwork is square.
        final int dimensionPixelSize = resources.getDimensionPixelSize(notificationOptions.zze());
        imageHints = new com.google.android.gms.cast.framework.media.ImageHints(1, dimensionPixelSize, dimensionPixelSize);
        // Receives the application context, like the receiver component.
        imageFetcher = new ArtworkFetcher(appContext.getApplicationContext(), imageHints);
        
        // Notification channels exist only on Android O and later; IMPORTANCE_LOW posts without
        // sound, and the badge is turned off.
        if (VersionUtils.isAtLeastO() && this.notificationManager != null) {
            Context context = com.google.android.gms.common.internal.Preconditions.checkNotNull(appContext);
            String channelName = context.getResources().getString(com.google.android.gms.cast.framework.R.string.cast_notification_channel);
            NotificationChannel notificationChannel =  new NotificationChannel(StringDecoder._se_v1("").intern(), channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        
        // Records an analytics event each time a notification helper is created.
        CastAnalytics.logEvent(zzml.zzad);
    }
    
    // static accessors
    static void setArtwork(CastMediaNotification that, ArtworkHolder artwork) { that.artwork = artwork; }
    /**
     * Rebuilds and reposts from the current state; it does nothing until updateMediaState has
     * stored a playback state.
     */
    static void refreshNotification(CastMediaNotification that) { that.showNotification(); }
    // static helper methods
    /**
     * Returns whether the notification options in the given cast options are valid.
     */
    static boolean validateCastOptions(com.google.android.gms.cast.framework.CastOptions castOptions) {
        com.google.android.gms.cast.framework.media.CastMediaOptions mediaOptions = castOptions.getCastMediaOptions();
        if (mediaOptions == null) return false;
        com.google.android.gms.cast.framework.media.NotificationOptions notificationOptions = mediaOptions.getNotificationOptions();
        if (notificationOptions == null) return false;
        
        INotificationActionsProvider notificationActions = notificationOptions.zzm();
        // Returning true here means showNotification will use the action list from the
        // notification options.
        if (notificationActions == null) return true;
         
        List actions = NotificationActionUtils.getActions(notificationActions);
        int[] compatActionIndices = NotificationActionUtils.getCompactActionIndices(notificationActions);
        // Null counts as zero actions, but the next check rejects that case anyway.
        int size = actions == null ? 0 : actions.size();
        if (actions == null || actions.isEmpty()) {
            String canonicalName = com.google.android.gms.cast.framework.media.NotificationActionsProvider.class.getSimpleName();
            log.c(canonicalName + StringDecoder._se_v1("").intern(), new Object[0]);
        	return false; 
        } 

        // More than five actions is rejected.
        if (actions.size() > 5) {
            String canonicalName = com.google.android.gms.cast.framework.media.NotificationActionsProvider.class.getSimpleName();
            log.c(canonicalName + StringDecoder._se_v1("").intern(), new Object[0]);
            return false;
        }

        // Every index must point into the provider's action list, or the compact view would
        // reference a missing button.
        if (compatActionIndices != null && compatActionIndices.length != 0) {
            for (int index : compatActionIndices) {
                   if (index < 0 || index >= size) {
                        String canonicalName = com.google.android.gms.cast.framework.media.NotificationActionsProvider.class.getSimpleName();
                        log.c(canonicalName + StringDecoder._se_v1("").intern(), new Object[0]);
                      return false;
                }
            } 
            
        	// Reached only when every index passed the range check.
        	return true;
        } else {
            String canonicalName = com.google.android.gms.cast.framework.media.NotificationActionsProvider.class.getSimpleName();
            log.c(canonicalName + StringDecoder._se_v1("").intern(), new Object[0]);
	        return false;
	    }
    } 
	
    /**
     * Creates, or returns the cached, notification action for the given action name.
     */
    private final NotificationCompat.Action createAction(String action) {
        int hashCode = action.hashCode();
        // Extra key that carries skipStepMs in the forward and rewind intents.
        String extraSkipStepMs = StringDecoder._se_v1("").intern();
    	// Stays null for a skip action that is currently disabled; only one case runs per call, so
    	// it is never left over from another case.
    	PendingIntent contentIntent = null;
    	switch (hashCode) {
        case -1699820260: {
            String actionName = StringDecoder._se_v1("").intern();
            if (action.equals(actionName)) {
                // FLAG_UPDATE_CURRENT makes an existing matching pending intent take this intent's
                // skip-step extra.
                if (rewindAction == null) {
                    Intent intent = new Intent(actionName); 
                    intent.setComponent(mediaIntentReceiver);
                    intent.putExtra(extraSkipStepMs, skipStepMs);
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | z1_2.a);
                    // Icon and title are chosen from skipStepMs, so they match the step that is
                    // sent.
                    int iconResId = NotificationActionUtils.getRewindDrawableResId(notificationOptions, skipStepMs);
                    int descriptionResId = NotificationActionUtils.getRewindTitleResId(notificationOptions, skipStepMs);
                    String contentDescription = resources.getString(descriptionResId);
                    rewindAction = new NotificationCompat.Action.Builder(iconResId, contentDescription, broadcast).build();
                }
                return rewindAction;
            }
            break;
        }
        case -945151566: {
            String actionName = StringDecoder._se_v1("").intern();
            if (action.equals(actionName)) {
                boolean hasNextItem = playbackState.hasNextItem;
                { // rebuilt each time: enabled only while there is a next item
                    // Without a next item the action is built with no pending intent, so the
                    // button shows but sends nothing.
                    if (hasNextItem) {
                        Intent intent = new Intent(actionName);
                        intent.setComponent(mediaIntentReceiver);
                        contentIntent = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);
                    }
                    int iconResId = notificationOptions.getSkipNextDrawableResId();
                    int descriptionResId = notificationOptions.zzk();
                    String contentDescription = resources.getString(descriptionResId);
                    skipNextAction = new NotificationCompat.Action.Builder(iconResId, contentDescription, contentIntent).build();
                }
                return skipNextAction;
            }
            break;
        }
        case -945080078: {
            String actionName = StringDecoder._se_v1("").intern();
            if (action.equals(actionName)) {
                boolean hasPrevItem = playbackState.hasPrevItem;
                { // rebuilt each time: enabled only while there is a previous item
                    // Same rule as skip next, driven by hasPrevItem.
                    if (hasPrevItem) {
                        Intent intent = new Intent(actionName);
                        intent.setComponent(mediaIntentReceiver);
                        contentIntent = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);
                    }
                    int iconResId = notificationOptions.getSkipPrevDrawableResId();
                    int descriptionResId = notificationOptions.zzl();
                    String contentDescription = resources.getString(descriptionResId);
                    skipPrevAction = new NotificationCompat.Action.Builder(iconResId, contentDescription, contentIntent).build();
                }
                return skipPrevAction;
            }
            break;
        }
        case -668151673: {
            String actionName = StringDecoder._se_v1("").intern();
            if (action.equals(actionName)) {
                // Built once; the intent carries no per-call data.
                if (disconnectAction == null) {                 
                    Intent intent = new Intent(actionName);
                    intent.setComponent(mediaIntentReceiver);
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);
                    int iconResId = notificationOptions.getDisconnectDrawableResId();
                    int descriptionResId = notificationOptions.zza();
                    String contentDescription = resources.getString(descriptionResId);
                    disconnectAction = new NotificationCompat.Action.Builder(iconResId, contentDescription, broadcast).build();
                }
                return disconnectAction;
            }
            break;
        }
        case -124479363: {
            String actionName = StringDecoder._se_v1("").intern();
            if (action.equals(actionName)) {
                // Cached separately from disconnectAction because its description is formatted
                // with an argument.
                if (disconnectActionWithText == null) {
                    Intent intent = new Intent(actionName);
                    intent.setComponent(mediaIntentReceiver);
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);
                    int iconResId = notificationOptions.getDisconnectDrawableResId();
                    int descriptionResId = notificationOptions.zza();
                    String contentDescription = resources.getString(descriptionResId, "");
                    disconnectActionWithText = new NotificationCompat.Action.Builder(iconResId, contentDescription, broadcast).build();
                }
                return disconnectActionWithText;
            }
            break;
        }
        case 235550565: {
            String actionName = StringDecoder._se_v1("").intern();
            if (action.equals(actionName)) {
                int streamType = playbackState.streamType;
                // While playing, the button is stop for a live stream and pause otherwise; when
                // not playing, it is the cached play action. Example: a live stream that is
                // playing shows stop, buffered media that is playing shows pause, and paused media
                // shows play.
                if (playbackState.isPlaying) {
                    { // rebuilt each time: stop for live streams, else pause
                    	int iconResId;
                    	int descriptionResId; 
                        if (streamType == MediaInfo.STREAM_TYPE_LIVE) {
                            iconResId = notificationOptions.getStopLiveStreamDrawableResId();
                            descriptionResId = notificationOptions.getStopLiveStreamTitleResId();
                        } else {
                            iconResId = notificationOptions.getPauseDrawableResId();
                            descriptionResId = notificationOptions.zzf();
                        }
                        // Every variant sends the same action name, so the receiver gets the same
                        // intent whichever icon is shown.
                        Intent intent = new Intent(actionName);
                        intent.setComponent(mediaIntentReceiver);
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);
                        String contentDescription = resources.getString(descriptionResId);
                        stopLiveStreamAction = new NotificationCompat.Action.Builder(iconResId, contentDescription, broadcast).build();
                    }
                    return stopLiveStreamAction;
                }
                if (playAction == null) {
                    Intent intent = new Intent(actionName); 
                    intent.setComponent(mediaIntentReceiver);
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);
                    int iconResId = notificationOptions.getPlayDrawableResId();
                    int descriptionResId = notificationOptions.zzg();;
                    String contentDescription = resources.getString(descriptionResId);
                    playAction = new NotificationCompat.Action.Builder(iconResId, contentDescription, broadcast).build();
                }
                return playAction;
            }
            break;
        }
        case 1362116196: {
            String actionName = StringDecoder._se_v1("").intern();
            if (action.equals(actionName)) {
                // Built once, like rewind, with the step as an extra.
                if (forwardAction == null) {
                    Intent intent = new Intent(actionName);
                    intent.setComponent(mediaIntentReceiver);
                    intent.putExtra(extraSkipStepMs, skipStepMs);
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | z1_2.a);
                    int iconResId = NotificationActionUtils.getForwardDrawableResId(notificationOptions, skipStepMs);
                    int descriptionResId = NotificationActionUtils.getForwardTitleResId(notificationOptions, skipStepMs);
                    String contentDescription = resources.getString(descriptionResId);
                    forwardAction = new NotificationCompat.Action.Builder(iconResId, contentDescription, broadcast).build();
                }
                return forwardAction;
            }
            break;
        }
    	default:
            break;
        }
    	
        // Reached when the hash matches no case or when equals fails on a hash collision.
        log.c(StringDecoder._se_v1("").intern(), new Object[] {action});
    	return null;
    }	
    
    /**
     * Builds the notification from the current state and posts it.
     */
    private final void showNotification() {    	
    	if((this.notificationManager == null) || (this.playbackState == null)) {
    		return;
    	}
    	Bitmap bitmap = null;
        ArtworkHolder artwork = this.artwork;
        if (artwork != null) {
        	// The bitmap stays null until artwork has been stored, and the notification then has
        	// no large icon.
        	bitmap = artwork.bitmap;
        }
        // setOnlyAlertOnce keeps reposts on each state change from alerting again,
        // setShowWhen(false) hides the timestamp, and visibility 1 is NotificationCompat's public
        // value.
        NotificationCompat.Builder notificationBuilder =  
        	new NotificationCompat.Builder(context, StringDecoder._se_v1("").intern())
        	.setLargeIcon(bitmap)
            .setSmallIcon(notificationOptions.getSmallIconDrawableResId())
            .setContentTitle(playbackState.title)
            .setContentText(resources.getString(notificationOptions.getCastingToDeviceStringResId(), playbackState.deviceName))
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setVisibility(1); 
    	
        // intent which will be fired when the notification is clicked
        PendingIntent contentIntent = null;
        // Tapping the notification opens the target activity with its parent stack, so back
        // navigation follows the declared parents.
        ComponentName targetActivity = this.targetActivity;
        if (targetActivity != null) {        	
            Intent intent = new Intent();
            intent.putExtra(StringDecoder._se_v1("").intern(), targetActivity);
            intent.setAction(targetActivity.flattenToString());
            intent.setComponent(targetActivity);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(intent);
            // Request code 1 with FLAG_UPDATE_CURRENT updates the extras of an existing matching
            // pending intent instead of keeping the old ones.
            contentIntent = stackBuilder.getPendingIntent(1, z1_2.a | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (contentIntent != null) {
            notificationBuilder.setContentIntent(contentIntent);
        }

        List actions;
        int[] compatActionIndices; 
        // The provider's actions take priority over the options' action list.
        INotificationActionsProvider actionsProvider = notificationOptions.zzm();
        if (actionsProvider != null) {
            // uses the actions of the actions provider
            log.a(StringDecoder._se_v1("").intern(), new Object[0]);

            int[] providerIndices = NotificationActionUtils.getCompactActionIndices(actionsProvider);
            // The provider's array is cloned, so the stored indices are unaffected by later
            // changes to it.
            compatActionIndices = providerIndices != null ? providerIndices.clone() : null;
            this.compactActionIndices = compatActionIndices;
            List providerActions = NotificationActionUtils.getActions(actionsProvider);
            actions = new ArrayList();
            if (providerActions != null) {
                for (com.google.android.gms.cast.framework.media.NotificationAction notificationAction : (List<com.google.android.gms.cast.framework.media.NotificationAction>) providerActions) {
                     String actionString = notificationAction.getAction();
                     NotificationCompat.Action action = null;
                     // Names in this set go through createAction for the built-in buttons; any
                     // other name becomes a plain broadcast that uses the provider's own icon and
                     // description.
                     if (actionString.equals(StringDecoder._se_v1("").intern()) || actionString.equals(StringDecoder._se_v1("").intern()) || actionString.equals(StringDecoder._se_v1("").intern()) || actionString.equals(StringDecoder._se_v1("").intern()) || actionString.equals(StringDecoder._se_v1("").intern()) || actionString.equals(StringDecoder._se_v1("").intern()) || actionString.equals(StringDecoder._se_v1("").intern())) {
                            action = createAction(notificationAction.getAction());
                     } else {
                         Intent intent = new Intent(notificationAction.getAction());
                         intent.setComponent(mediaIntentReceiver);
                         PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, z1_2.a);
                         action = new NotificationCompat.Action.Builder(notificationAction.getIconResId(), notificationAction.getContentDescription(), broadcast).build();
                    }
                    // A built-in name that createAction does not recognise yields null and is left
                    // out.
                    if (action != null) {
                        actions.add(action);
                	}
                } 
            }
            this.actions = actions;
        } else { 
            // uses the actions of the notification options
            log.a(StringDecoder._se_v1("").intern(), new Object[0]);
            actions = new ArrayList();
            // Each name in the options' list goes through createAction, and unknown names are
            // dropped.
            for (String actionString : notificationOptions.getActions()) {
                NotificationCompat.Action action = createAction(actionString);
                if (action != null) {
                    actions.add(action);
                }
            }
            this.actions = actions;
            // The options' compact indices are cloned into the field, in the same way as the
            // provider branch.
            this.compactActionIndices = notificationOptions.getCompatActionIndices().clone();
        }

        // Buttons are added in list order, and the compact indices refer to positions in this
        // order.
        Iterator iterator = actions.iterator();
        while (iterator.hasNext()) {
            NotificationCompat.Action action = (NotificationCompat.Action) iterator.next();
            notificationBuilder.addAction(action);
        }

        
        // Linking the session token lets the system treat the notification as media controls for
        // that session.
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        if (compactActionIndices != null) {
            mediaStyle.setShowActionsInCompactView(compactActionIndices);
        }
        MediaSessionCompat.Token token = playbackState.token;
        if (token != null) {
            mediaStyle.setMediaSession(token);
        }
        notificationBuilder.setStyle(mediaStyle);

        // The built notification is kept in a field after posting.
        notification = notificationBuilder.build();
        
        // Each post uses the same tag and id, so it replaces the earlier notification instead of
        // adding another.
        notificationManager.notify(StringDecoder._se_v1("").intern(), 1, notification);
    }
    
    /**
     * Stops any artwork fetch and removes the notification. It keeps playbackState and artwork, so
     * a later updateMediaState with an unchanged state reposts only when remoteMediaStateUpdate is
     * true.
     */
    final void hideNotification() {
        imageFetcher.clear();
        if (notificationManager != null) {
            notificationManager.cancel(StringDecoder._se_v1("").intern(), 1);
        }
    }
    
    /**
     * Any missing input, media info or metadata leaves the notification unchanged.
     * remoteMediaStateUpdate forces a repost even when the derived state is equal to the previous
     * one.
     */
    final void updateMediaState(CastDevice castDevice, com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient, MediaSessionCompat mediaSession, boolean remoteMediaStateUpdate) {
    	// nothing to show without a device, a remote media client and a media session
    	if (castDevice == null || remoteMediaClient == null || mediaSession == null) {
            return;
	    } 
    	MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {

            return;
        }
        com.google.android.gms.cast.MediaMetadata mediaMetadata = mediaInfo.getMetadata();
        if (mediaMetadata == null) {
            return;
        }
        
        // A null status leaves both skip actions disabled.
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        
        boolean hasNextItem = false;
        boolean hasPrevItem = false;   
        
        if (mediaStatus != null) {
            // When the queue repeats (repeat modes 1 to 3), hasNextItem and hasPrevItem are
            // always true, otherwise they are determined based on the current item's index
            // in the queue.
        	int repeatMode = mediaStatus.getQueueRepeatMode();
            if (repeatMode == 1 || repeatMode == 2 || repeatMode == 3) {
                hasNextItem = true;
                hasPrevItem = true; 
            } else {
        		// Example: a 4-item queue with repeat off, at index 0, gives previous false and
        		// next true; at index 3 it gives previous true and next false. If the current item
        		// is not found in the queue, both stay false.
        		Integer currentIndex = mediaStatus.getIndexById(mediaStatus.getCurrentItemId());
        		if (currentIndex != null) {
        			if (currentIndex.intValue() > 0) {
        				hasPrevItem = true; 
        			}
        			if (currentIndex.intValue() < mediaStatus.getQueueItemCount() - 1) {
        				hasNextItem = true; 
        			}
        		}	
        	}
        }  
        
        // Only PLAYER_STATE_PLAYING counts as playing; every other state shows the play action.
        boolean isPlaying = remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING; 
        int streamType =  mediaInfo.getStreamType();
        // The metadata title becomes the notification title and may be null.
        String title = mediaMetadata.getString(StringDecoder._se_v1("").intern());
        // The device's friendly name is stored as deviceName and formatted into the content text.
        String subtitle = castDevice.getFriendlyName();
        MediaSessionCompat.Token token = mediaSession.getSessionToken();

        // Creates a new PlaybackState instance to represent the current Cast playback state and compares 
        // it with the previous PlaybackState instance which tells what has been displayed in the notification 
        // last time. The notification is only updated when the two PlaybackState instances differ.
        PlaybackState newPlaybackState = new PlaybackState(isPlaying, streamType, title, subtitle, token, hasNextItem, hasPrevItem);
        PlaybackState oldPlaybackState = playbackState;
        // The session token is not compared, so a token change alone does not repost.
        if (remoteMediaStateUpdate 
        	|| oldPlaybackState == null 
        	|| newPlaybackState.isPlaying != oldPlaybackState.isPlaying 
        	|| newPlaybackState.streamType != oldPlaybackState.streamType 
            || !com.google.android.gms.cast.internal.CastUtils.equal(newPlaybackState.title, oldPlaybackState.title) 
            || !com.google.android.gms.cast.internal.CastUtils.equal(newPlaybackState.deviceName, oldPlaybackState.deviceName) 
            || newPlaybackState.hasNextItem != oldPlaybackState.hasNextItem 
            || newPlaybackState.hasPrevItem != oldPlaybackState.hasPrevItem) {

            // Stored before showNotification, because both it and createAction read this field.
            playbackState = newPlaybackState;
            
            showNotification();
        }
        // Creates a new ArtworkHolder instance based on the current image, then compares it to the 
        // previous ArtworkHolder instance which hold the image displayed in the notification last time. 
        // The image is only updated when the two ArtworkHolder instances differ.
        List images = mediaMetadata.hasImages() ? mediaMetadata.getImages() : null;
        ArtworkHolder oldArtwork = artwork;
        // Holds the image to fetch; the artwork field is not assigned here.
        ArtworkHolder newArtwork = new ArtworkHolder(images != null ? (com.google.android.gms.common.images.WebImage) images.get(0) : null);
   
        if (oldArtwork == null || !com.google.android.gms.cast.internal.CastUtils.equal(newArtwork.image, oldArtwork.image)) {
	
        	// The callback receives this instance and the new holder, and the fetch starts after
        	// the callback is set.
        	imageFetcher.setCallback(new ArtworkCallback(this, newArtwork));
        	imageFetcher.fetch(newArtwork.image);
        }                
    	
    }
   
    
}

// Stand-in for the Cast framework NotificationOptions: the cast notification's actions, skip step, target
// activity, and the app resources it shows.
package com.google.android.gms.cast.framework.media;

import app.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationOptions {
    private final List<String> actions;
    private final int[] compatActionIndices;
    private final long skipStepMs;
    private final String targetActivityClassName;
    private final INotificationActionsProvider actionsProvider;

    /**
     * Nothing about the indices is checked here, unlike the SDK's Builder.setActions, which throws
     * IllegalArgumentException for more than three compat indices or one outside the action list.
     */
    public NotificationOptions(List<String> actions, int[] compatActionIndices, long skipStepMs,
            String targetActivityClassName, INotificationActionsProvider actionsProvider) {
        this.actions = new ArrayList<>(actions);
        this.compatActionIndices = compatActionIndices.clone();
        this.skipStepMs = skipStepMs;
        this.targetActivityClassName = targetActivityClassName;
        this.actionsProvider = actionsProvider;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compatActionIndices.clone();
    }

    public long getSkipStepMs() {
        return skipStepMs;
    }

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    /** The app's own actions provider, or null to use getActions(). */
    public INotificationActionsProvider zzm() {
        return actionsProvider;
    }

    /** Reserve the skip-previous slot: not set. */
    public boolean zzo() {
        return false;
    }

    /** Reserve the skip-next slot: not set. */
    public boolean zzp() {
        return false;
    }

    /** Artwork size. */
    public int zze() {
        return R.dimen.cast_notification_image_size;
    }

    /**
     * This drawable id and every id below are fixed app resources here, while the SDK's
     * NotificationOptions.Builder lets each one be set.
     */
    public int getSmallIconDrawableResId() {
        return R.drawable.cast_ic_notification_small_icon;
    }

    public int getPlayDrawableResId() {
        return R.drawable.cast_ic_notification_play;
    }

    public int getPauseDrawableResId() {
        return R.drawable.cast_ic_notification_pause;
    }

    public int getStopLiveStreamDrawableResId() {
        return R.drawable.cast_ic_notification_stop_live_stream;
    }

    public int getSkipNextDrawableResId() {
        return R.drawable.cast_ic_notification_skip_next;
    }

    public int getSkipPrevDrawableResId() {
        return R.drawable.cast_ic_notification_skip_prev;
    }

    public int getDisconnectDrawableResId() {
        return R.drawable.cast_ic_notification_disconnect;
    }

    public int getForwardDrawableResId() {
        return R.drawable.cast_ic_notification_forward;
    }

    public int getForward10DrawableResId() {
        return R.drawable.cast_ic_notification_forward10;
    }

    public int getForward30DrawableResId() {
        return R.drawable.cast_ic_notification_forward30;
    }

    public int getRewindDrawableResId() {
        return R.drawable.cast_ic_notification_rewind;
    }

    public int getRewind10DrawableResId() {
        return R.drawable.cast_ic_notification_rewind10;
    }

    public int getRewind30DrawableResId() {
        return R.drawable.cast_ic_notification_rewind30;
    }

    /** "Casting to %s". */
    public int getCastingToDeviceStringResId() {
        return R.string.cast_casting_to_device;
    }

    public int getStopLiveStreamTitleResId() {
        return R.string.cast_stop_live_stream;
    }

    public int getForwardTitleResId() {
        return R.string.cast_forward;
    }

    public int getForward10TitleResId() {
        return R.string.cast_forward_10;
    }

    public int getForward30TitleResId() {
        return R.string.cast_forward_30;
    }

    public int getRewindTitleResId() {
        return R.string.cast_rewind;
    }

    public int getRewind10TitleResId() {
        return R.string.cast_rewind_10;
    }

    public int getRewind30TitleResId() {
        return R.string.cast_rewind_30;
    }

    /** Disconnect title. */
    public int zza() {
        return R.string.cast_disconnect;
    }

    /** Pause title. */
    public int zzf() {
        return R.string.cast_pause;
    }

    /** Play title. */
    public int zzg() {
        return R.string.cast_play;
    }

    /** Skip-next title. */
    public int zzk() {
        return R.string.cast_skip_next;
    }

    /** Skip-previous title. */
    public int zzl() {
        return R.string.cast_skip_prev;
    }
}

/*
 * Static helpers the cast notification uses to read its action provider and to pick rewind and
 * forward resources. Each picker maps a skip step of exactly 10 or 30 seconds to the matching 10-
 * or 30-second resource from NotificationOptions, and any other step to the generic resource.
 */
package app.cast;

import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.INotificationActionsProvider;

import java.util.List;

/** Reads the app's action provider, and picks the skip icons and titles that fit the skip step. */
final class NotificationActionUtils {
    /**
     * Steps are compared in milliseconds with ==, so only exactly 10000 and 30000 match. For
     * example, a step of 15000 ms gets the generic icon and title.
     */
    private static final long TEN_SECONDS = 10000L;
    private static final long THIRTY_SECONDS = 30000L;

    private NotificationActionUtils() {
    }

    /**
     * Both provider readers only pass through to the provider; a null provider throws
     * NullPointerException.
     */
    static List<NotificationAction> getActions(INotificationActionsProvider provider) {
        return provider.getNotificationActions();
    }

    static int[] getCompactActionIndices(INotificationActionsProvider provider) {
        return provider.getCompactViewActionIndices();
    }

    static int getForwardDrawableResId(NotificationOptions options, long skipStepMs) {
        return skipStepMs == TEN_SECONDS ? options.getForward10DrawableResId()
                : skipStepMs == THIRTY_SECONDS ? options.getForward30DrawableResId() : options.getForwardDrawableResId();
    }

    static int getForwardTitleResId(NotificationOptions options, long skipStepMs) {
        return skipStepMs == TEN_SECONDS ? options.getForward10TitleResId()
                : skipStepMs == THIRTY_SECONDS ? options.getForward30TitleResId() : options.getForwardTitleResId();
    }

    static int getRewindDrawableResId(NotificationOptions options, long skipStepMs) {
        return skipStepMs == TEN_SECONDS ? options.getRewind10DrawableResId()
                : skipStepMs == THIRTY_SECONDS ? options.getRewind30DrawableResId() : options.getRewindDrawableResId();
    }

    static int getRewindTitleResId(NotificationOptions options, long skipStepMs) {
        return skipStepMs == TEN_SECONDS ? options.getRewind10TitleResId()
                : skipStepMs == THIRTY_SECONDS ? options.getRewind30TitleResId() : options.getRewindTitleResId();
    }
}

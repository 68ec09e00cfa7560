package app.util;

import android.content.Context;

import app.model.ActionData;

/** Finds the drawables and the priority of a push notification. */
public interface ResourceLookup {
    int getPriority(ActionData data);

    void init(Context context);

    int getIconResId();

    int getLogoResId();
}

package init;

import android.content.Context;

import core.AppRuntime;

/**
 * The push SDK's start: keeps the application context for the parts that read it later.
 */
public class Initializer {

    public void initialize(Context context) {
        if (context != null) {
            AppRuntime.getInstance().setContext(context.getApplicationContext());
        }
    }
}

package init;

import android.content.Context;

import app.AppContext;

/**
 * The push SDK's start: keeps the application context for the parts that read it later.
 */
public class Initializer {

    public void initialize(Context context) {
        if (context != null) {
            AppContext.getInstance().setContext(context.getApplicationContext());
        }
    }
}

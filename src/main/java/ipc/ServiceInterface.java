package ipc;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Flag values read by name, with a default for flags that aren't set. */
public interface ServiceInterface extends IInterface {
    void init(IObjectWrapper context);

    boolean getBooleanFlagValue(String name, boolean defaultValue, int source);

    int getIntFlagValue(String name, int defaultValue, int source);

    long getLongFlagValue(String name, long defaultValue, int source);

    String getStringFlagValue(String name, String defaultValue, int source);
}

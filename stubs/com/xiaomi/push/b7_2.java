/* Stand-in for the Xiaomi push SDK: a grouped key-value store on SharedPreferences. */
package com.xiaomi.push;

import android.content.Context;

public class b7_2 {
    private static b7_2 instance;
    private final Context context;

    private b7_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized b7_2 b(Context context) {
        if (instance == null) {
            instance = new b7_2(context);
        }
        return instance;
    }

    public synchronized String d(String group, String name, String def) {
        return context.getSharedPreferences(group, 0).getString(name, def);
    }

    public synchronized void e(String group, String name, String value) {
        context.getSharedPreferences(group, 0).edit().putString(name, value).commit();
    }
}

/* Stand-in for the Xiaomi push SDK: one background worker thread. */
package com.xiaomi.push;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class m_2 {
    private static m_2 instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized m_2 c(Context context) {
        if (instance == null) {
            instance = new m_2();
        }
        return instance;
    }

    public void g(Runnable task) {
        executor.execute(task);
    }
}

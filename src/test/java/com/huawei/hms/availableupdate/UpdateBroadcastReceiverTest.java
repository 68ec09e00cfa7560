package com.huawei.hms.availableupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: market broadcasts are relayed to the handler with their extras. The three action names are hidden (empty
 * at run time), so the broadcast sent here carries the empty action, which the first branch (101) takes.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateBroadcastReceiverTest {
    @Test
    public void aMarketBroadcastWithExtrasBecomesAHandlerMessage() {
        final List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new UpdateBroadcastReceiver(handler), new IntentFilter(""), Context.RECEIVER_NOT_EXPORTED);

        app.sendBroadcast(new Intent(""));
        app.sendBroadcast(new Intent("").putExtra("downloadprogress", 42));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.size());
        assertEquals(101, messages.get(0).what);
        assertTrue(messages.get(0).obj instanceof Bundle);
        assertEquals(42, ((Bundle) messages.get(0).obj).getInt("downloadprogress"));
    }
}

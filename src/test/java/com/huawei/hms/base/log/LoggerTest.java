/*
 * Checks that Logger drops lines below its level, writes the rest to logcat under the caller's tag
 * and passes them to a chained printer with a formatted head. A recording LogPrinter is set as
 * next of the logger's own printer before init, and init hands its config on to it once. A DEBUG
 * line below the INFO level given to init is dropped, while a WARN line reaches both logcat and
 * the chained printer.
 */
package com.huawei.hms.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Test
    public void printsLoggableLinesToLogcatAndHandsThemOn() {
        List<String> heads = new ArrayList<>();
        List<String> configs = new ArrayList<>();
        Logger logger = new Logger();
        // Chained before init, since the test expects init to pass one config on to this printer.
        logger.getPrinter().setNext(new LogPrinter() {
            @Override
            public void init(Context context, String config) {
                configs.add(config);
            }

            @Override
            public void setNext(LogPrinter printer) {
            }

            @Override
            public void print(String head, int level, String tag, String msg) {
                heads.add(head);
            }
        });
        // Level INFO puts the DEBUG line below the threshold.
        logger.init(RuntimeEnvironment.getApplication(), Log.INFO, "App");

        logger.print(Log.DEBUG, "Module", "below level");
        logger.print(Log.WARN, "Module", "shown");

        // ShadowLog captures android.util.Log calls; only the WARN line may appear under tag
        // "Module".
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("Module");
        assertEquals(1, lines.size());
        assertEquals(Log.WARN, lines.get(0).type);
        assertEquals("shown", lines.get(0).msg);
        assertEquals(1, configs.size());
        assertEquals(1, heads.size());
        // The head must hold the tag followed by the name from init, as "/Module/App", and the
        // message after a closing bracket.
        assertTrue(heads.get(0), heads.get(0).contains("/Module/App"));
        assertTrue(heads.get(0), heads.get(0).contains("] shown"));
    }
}

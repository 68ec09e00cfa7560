/*
 * Checks how ProfileTask turns a response code into the outcome of a CompletionSource: through
 * doExecute, code 0 completes it with no exception, and code 907 fails it with an ApiException
 * that carries 907. Both calls share one PushClient built on the Robolectric application and use a
 * task named "push.profile".
 */
package com.huawei.hms.push.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.aaid.task.PushClient;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.CompletionSource;

@RunWith(RobolectricTestRunner.class)
public class ProfileTaskTest {
    private final PushClient client = new PushClient(RuntimeEnvironment.getApplication());

    @Test
    public void successCompletesWithNullAndFailureWithTheCode() {
        CompletionSource<Void> ok = new CompletionSource<>();
        // Code 0 counts as success; the Void source completes with no exception set.
        new ProfileTask("push.profile", "", "").doExecute(client, new ResponseErrorCode(0, "ok"), "r1", ok);
        assertTrue(ok.isComplete());
        assertNull(ok.getException());

        CompletionSource<Void> failed = new CompletionSource<>();
        // The non-zero code passes unchanged into the ApiException status code.
        new ProfileTask("push.profile", "", "").doExecute(client, new ResponseErrorCode(907, "denied"), "r2", failed);
        assertTrue(failed.getException() instanceof ApiException);
        assertEquals(907, ((ApiException) failed.getException()).getStatusCode());
    }
}

/*
 * Runs store-server requests through TaskManager with a request whose getBody calls are counted,
 * so each count is one send attempt. The synchronous createTaskHandle path returns a bean at once
 * when no network is active, without building a body. The asynchronous createTask path works off
 * the main thread against an unreachable local address. After its retries it calls
 * onRequestComplete and then onRequestDeliver on the main looper with an IO-error bean. The server
 * URL is set through a static setter, so each test sets it before making its request.
 */
package com.huawei.updatesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.huawei.updatesdk.executor.TaskManager;
import com.huawei.updatesdk.framework.core.request.bean.BaseBean;
import com.huawei.updatesdk.framework.core.request.bean.ResponseCallback;
import com.huawei.updatesdk.framework.core.request.bean.ServerRequest;
import com.huawei.updatesdk.service.appmgr.bean.ApkInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6: a store-server request made through TaskManager, with its retries and error types. The bean name
 * BeanFactory registers ApkInfoBean under is hidden (empty at run time), so the request names that.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRequestTest {
    /**
     * Each getBody call counts as one attempt; the empty bean name is what makes the response come
     * back as an ApkInfoBean, as the first test checks.
     */
    private static class CountingRequest extends ServerRequest {
        final AtomicInteger attempts = new AtomicInteger();

        @Override
        public String getBody() {
            attempts.incrementAndGet();
            return "{}";
        }

        @Override
        public String getBeanName() {
            return "";
        }
    }

    @Test
    public void withoutNetworkTheRequestStopsAtOnce() {
        ServerRequest.setServerUrl("https://127.0.0.1:1/store");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, createTaskHandle stops before any getBody call, so attempts
        // stays 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CountingRequest offline = new CountingRequest();
        BaseBean bean = TaskManager.createTaskHandle(offline);
        assertEquals(ApkInfoBean.class, bean.getClass());
        // Response code 3 comes with NO_NETWORK, while the IO failure in the next test gives code
        // 1.
        assertEquals(3, bean.getResponseCode());
        assertEquals(BaseBean.ErrorType.NO_NETWORK, bean.getErrorType());
        assertEquals(0, offline.attempts.get());
    }

    @Test
    public void ioFailuresAreRetriedThreeTimesThenDeliveredOnTheMainThread() throws Exception {
        ServerRequest.setServerUrl("https://127.0.0.1:1/store");
        CountingRequest request = new CountingRequest();
        final List<Thread> threads = new ArrayList<>();
        final List<BaseBean> delivered = new ArrayList<>();
        TaskManager.createTask(request, new ResponseCallback() {
            @Override
            public void onRequestComplete(ServerRequest req, BaseBean response) {
                threads.add(Thread.currentThread());
            }

            @Override
            public void onRequestDeliver(ServerRequest req, BaseBean response) {
                threads.add(Thread.currentThread());
                delivered.add(response);
            }
        });
        // Up to 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so a posted
        // delivery can run, and the loop ends once one bean arrives.
        for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, delivered.size());
        // onRequestComplete ran first, on a worker thread, and onRequestDeliver second, on the
        // main thread.
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
        // Four attempts are the first try plus three retries, each calling getBody once.
        assertEquals(4, request.attempts.get());
        assertEquals(1, delivered.get(0).getResponseCode());
        assertEquals(BaseBean.ErrorType.IO_ERROR, delivered.get(0).getErrorType());
    }
}

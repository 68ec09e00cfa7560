/*
 * Drives AuthModel against a local MockWebServer. The endpoint config is pointed at the server and
 * each test queues one response. The callback records the code, message and payload, then releases
 * a latch. The tests check the path and query built for each lookup, the parsing of a successful
 * app-info body, and that an error status comes back with no payload. A 401 answer must also clear
 * the stored uid, the account preferences and the IM connection.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.chat.base.config.AppEndpointConfig;
import com.chat.base.config.UserSession;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.entity.AppInfo;
import com.chat.base.entity.AuthInfo;
import com.xinbida.wukongim.WKIM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AuthModelTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * JUnit creates a new instance for each test, so each test waits on its own latch for exactly
     * one callback.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private int code;
    private String msg;
    private Object info;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port on the loopback address.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        String base = server.url("/").toString();
        // server.url("/") ends in a slash; the substring removes that one character before it
        // becomes the base URL.
        AppEndpointConfig.setUrl(base.substring(0, base.length() - 1));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void record(int code, String msg, Object info) {
        this.code = code;
        this.msg = msg;
        this.info = info;
        // Counting down last makes the recorded fields visible to the test thread once await
        // returns.
        done.countDown();
    }

    @Test
    public void appInfoIsFetchedAndParsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"app_id\":\"a1\",\"app_name\":\"Demo\"}"));
        AuthModel.Companion.getInstance().fetchAppInfo("demo", this::record);
        // The callback may arrive on another thread; the 5 second limit fails the test instead of
        // letting it hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(200, code);
        assertEquals("Demo", ((AppInfo) info).app_name);
        // takeRequest returns the request the server actually received, so the assertion checks
        // the query string AuthModel built.
        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/openapi/appinfo?keyword=demo", request.getPath());
    }

    @Test
    public void failedAuthLookupReportsTheStatus() throws Exception {
        // A 500 with a msg body; the test checks only the status, the null payload and the path.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"msg\":\"bad code\"}"));
        AuthModel.Companion.getInstance().fetchAuthInfo("code1", (c, m, i) -> record(c, m, i));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(500, code);
        assertNull(info);
        assertEquals("/v1/openapi/authinfo?authcode=code1", server.takeRequest().getPath());
    }

    @Test
    public void unauthorizedAnswerEndsTheSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Seeds a logged-in state (a stored uid, an account preference and an open IM connection)
        // so the 401 handling has something to clear.
        WKSharedPreferencesUtil.getInstance().putString(UserSession.KEY_UID, "u1");
        context.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("name", "Ann").commit();
        WKIM.getInstance().getConnectionManager().connection();
        server.enqueue(new MockResponse().setResponseCode(401));
        AuthModel.Companion.getInstance().fetchAuthInfo("code2", (c, m, i) -> record(c, m, i));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(401, code);
        // The assertions below allow 200 ms after the callback for the logout to finish.
        Thread.sleep(200);
        assertEquals("", UserSession.getInstance().getUid());
        assertTrue(context.getSharedPreferences("account", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(WKIM.getInstance().getConnectionManager().isLoggedOut());
    }
}

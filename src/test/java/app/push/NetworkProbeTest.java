package app.push;

import static org.junit.Assert.assertEquals;

import com.xiaomi.push.y5_2;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reachability probe: TCP to port 5222 of the hosts (the hidden host is "", i.e. loopback). */
@RunWith(RobolectricTestRunner.class)
public class NetworkProbeTest {

    private static int probe() throws InterruptedException {
        y5_2.state = 0;
        NetworkProbe.probeHosts(Collections.singletonList("127.0.0.1"), true);
        // Polls up to 200 times at 50 ms, so a probe that never answers fails its assertion after
        // about 10 s with state still 0.
        for (int i = 0; i < 200 && y5_2.state == 0; i++) {
            Thread.sleep(50);
        }
        return y5_2.state;
    }

    @Test
    public void reachableAndUnreachableHostsAreReported() throws Exception {
        try (ServerSocket server = new ServerSocket(5222, 50, InetAddress.getLoopbackAddress())) {
            assertEquals(1, probe());
        }
        assertEquals(2, probe());
    }
}

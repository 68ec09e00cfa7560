/*
 * Runs on NetworkProbe's executor. It probes a decoded host first, then the given hosts in order
 * until one connects, and passes 1 to y5_2.b if any probe connected or 2 if none did.
 */
package app.push;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.y5_2;

import java.util.Iterator;
import java.util.List;

final class ProbeTask
        implements Runnable {
    final boolean checkAll;

    final List hosts;

    ProbeTask(List hosts, boolean checkAll) {
        this.hosts = hosts;
        this.checkAll = checkAll;
    }

    @Override
    public void run() {
        boolean connected = NetworkProbe.probeConnection(
                StringDecoder.decode("").intern());
        Iterator hostIterator = this.hosts.iterator();
        while (hostIterator.hasNext()) {
            String host = (String) hostIterator.next();
            boolean hostConnected;
            // The || short-circuits, so once connected is true no further host is probed, even
            // with checkAll set; checkAll then only keeps the loop running without network calls.
            // Example: the first probe fails and the hosts are [A, B]; A fails and B connects, so
            // the code is 1.
            if (connected || NetworkProbe.probeConnection(host)) {
                connected = true;
                hostConnected = true;
            } else {
                connected = false;
                hostConnected = false;
            }
            if (hostConnected && !this.checkAll) break;
        }
        int code;
        if (!connected) {
            code = 2;
        } else {
            code = 1;
        }
        y5_2.b(code);
    }
}

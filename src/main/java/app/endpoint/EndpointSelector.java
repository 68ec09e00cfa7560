/*
 * Chooses the API base address by timing HTTP probes against candidate hosts and switching to the
 * fastest one that answers with a 2xx or 3xx status. refresh hands runSelection to a single
 * background thread, guarded by an AtomicBoolean so that only one selection runs at a time.
 * runSelection gathers candidates from the current host, a stored JSON list and two built-in
 * fallbacks, then probes them in parallel and applies the winner through setHost. It then fetches
 * a host list from that winner, stores it and probes it again. setHost persists the address,
 * updates AppEndpointConfig and asks ConnectionService to reconnect.
 */
package app.endpoint;

import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.chat.base.config.WKSharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * API 服务地址提供器。
 * <p>
 * 通过对候选地址发起探测请求测量延迟，选择最快可用的地址。
 * 从该地址拉取的地址列表会本地持久化。
 */
public final class EndpointSelector {

    /**
     * Used as both the connect and the read timeout, so an unreachable host can take up to about
     * 2.2 s to connect plus 2.2 s waiting for the status before its probe fails.
     */
    private static final int TIMEOUT_MS = 2200;

    /** 候选地址及其验证延迟 */
    private static final class Candidate {
        /**
         * The url is stored already normalized by measureHost, and latencyMs is the wall time from
         * just before the URL is built until the response status arrives.
         */
        final String url;
        final long latencyMs;
        Candidate(String url, long latencyMs) {
            this.url = url;
            this.latencyMs = latencyMs;
        }
    }

    /**
     * The JVM initializes this holder on the first call to get, so the single instance is created
     * lazily and exactly once without explicit locking.
     */
    private static abstract class InstanceHolder {
        private static final EndpointSelector INSTANCE = new EndpointSelector();

        static EndpointSelector get() {
            return INSTANCE;
        }
    }

    /**
     * One thread runs every selection in sequence, while the probes themselves use a separate
     * short-lived pool created in pickFastestHost.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * True while a selection is queued or running. runSelection clears it in finally, so an
     * exception cannot leave refresh blocked forever.
     */
    private final AtomicBoolean selecting = new AtomicBoolean(false);

    private EndpointSelector() {
    }

    public static EndpointSelector getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 手动更新地址。
     */
    public synchronized void setHost(String url) {
        // synchronized makes the compare-and-write below atomic between the selection thread and
        // manual callers, and input that normalizes to empty is ignored.
        String normalized = normalizeHost(url);
        if (TextUtils.isEmpty(normalized)) return;
        // The write and reconnect are skipped when the address already matches a stored value and
        // AppEndpointConfig's current URL already starts with it followed by a constant, so
        // repeated calls with the same host do not reconnect.
        if (normalized.equals(normalizeHost(WKSharedPreferencesUtil.getInstance().getString(StringDecoder._se_v1("").intern())))
                && com.chat.base.config.AppEndpointConfig.currentUrl.startsWith(normalized + StringDecoder._se_v1("").intern())) {
            return;
        }
        WKSharedPreferencesUtil.getInstance().putString(StringDecoder._se_v1("").intern(), normalized);
        com.chat.base.config.AppEndpointConfig.setUrl(normalized);
        // Every accepted change reconnects, so one runSelection may reconnect twice: once for the
        // first winner and once for the winner from the fetched list.
        ConnectionService.getInstance().reconnect();
        Log.i(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + normalized);
    }

    /**
     * 异步探测并刷新地址，不阻塞调用方。
     */
    public void refresh() {
        // compareAndSet lets exactly one caller start a selection; concurrent calls return at once
        // instead of queuing a second run.
        if (!selecting.compareAndSet(false, true)) return;
        executor.execute(this::runSelection);
    }

    /**
     * 执行优选流程：
     * 1. 从本地持久化地址 + 固定兜底地址组成候选集
     * 2. 对每个候选发起探测请求，测量延迟
     * 3. 选择延迟最低且可用的地址
     * 4. 尝试从最快节点拉取下发地址列表，更新本地缓存
     * 5. 重新探测下发列表，切换到其中最快的地址并重连
     */
    private void runSelection() {
        try {
            List<String> candidates = collectCandidates();
            Candidate best = pickFastestHost(candidates);
            if (best != null) {
                // The first winner is applied before the list fetch, so the switch still happens
                // if the fetch or the second probe fails.
                setHost(best.url);

                // 尝试从最优地址获取下发列表
                List<String> dnsHosts = fetchHostList(best.url);
                // An empty result (request failure, status outside 200–399, or no usable entries)
                // leaves the stored list and current host as they are.
                if (!dnsHosts.isEmpty()) {
                    saveHostList(dnsHosts);
                    // 重新探测下发列表，看是否有更快的
                    Candidate ddBest = pickFastestHost(dnsHosts);
                    if (ddBest != null) {
                        setHost(ddBest.url);
                    }
                }
            }
        } catch (Exception e) {
            Log.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
        } finally {
            selecting.set(false);
        }
    }

    /**
     * 收集候选地址列表，去重后返回。
     */
    private List<String> collectCandidates() {
        // LinkedHashSet drops duplicates after normalizing and keeps first-seen order, so the
        // current host stays first and the fallbacks come last.
        LinkedHashSet<String> normalized = new LinkedHashSet<>();
        addValidHost(normalized, getHost());

        String localHosts = WKSharedPreferencesUtil.getInstance().getString(StringDecoder._se_v1("").intern());
        if (!TextUtils.isEmpty(localHosts)) {
            try {
                JSONArray array = new JSONArray(localHosts);
                for (int i = 0; i < array.length(); i++) {
                    addValidHost(normalized, array.optString(i));
                }
            } catch (Exception e) {
                Log.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
            }
        }

        addValidHost(normalized, StringDecoder._se_v1("").intern());
        addValidHost(normalized, StringDecoder._se_v1("").intern());
        return new ArrayList<>(normalized);
    }

    /**
     * 对候选列表并发探测，返回延迟最低的可用地址。
     */
    private Candidate pickFastestHost(List<String> hosts) {
        // The early return also avoids Executors.newFixedThreadPool(0), which throws
        // IllegalArgumentException.
        if (hosts.isEmpty()) return null;

        // Pool size is min(4, n). For example, 10 hosts get 4 threads and are probed in three
        // waves of 4, 4 and 2, while 2 hosts get 2 threads.
        ExecutorService probeExecutor = Executors.newFixedThreadPool(Math.min(4, hosts.size()));
        List<Future<Candidate>> futures = new ArrayList<>();
        for (String host : hosts) {
            futures.add(probeExecutor.submit(() -> probeHost(host)));
        }
        // shutdown accepts no new tasks but lets the queued probes finish, after which the pool's
        // threads end on their own.
        probeExecutor.shutdown();

        List<Candidate> candidates = new ArrayList<>();
        for (Future<Candidate> future : futures) {
            try {
                // get blocks in submission order, but the probes run concurrently, so the wait is
                // set by the slowest wave rather than the sum of all probes.
                Candidate c = future.get();
                if (c != null) candidates.add(c);
            } catch (Exception ignored) {
            }
        }

        if (candidates.isEmpty()) return null;

        // Collections.sort is stable, so when two latencies tie, the host submitted earlier wins.
        Collections.sort(candidates, Comparator.comparingLong(c -> c.latencyMs));
        return candidates.get(0);
    }

    /**
     * 探测单个地址，返回候选信息（含延迟）。
     */
    private Candidate probeHost(String host) {
        return measureHost(host);
    }

    /**
     * 探测地址：发起请求，记录延迟。
     */
    private Candidate measureHost(String host) {
        HttpURLConnection connection = null;
        // Timing starts before the URL is built, so the measured latency includes DNS lookup,
        // connecting and the server's time to send the status line.
        long startNanos = System.nanoTime();
        try {
            URL url = new URL(normalizeHost(host) + StringDecoder._se_v1("").intern());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setRequestMethod(StringDecoder._se_v1("").intern());
            int code = connection.getResponseCode();
            // Only statuses 200–399 count as reachable; for example, 404 or 500 yields null, as do
            // timeouts and any other exception.
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                return null;
            }
            long latencyMs = (System.nanoTime() - startNanos) / 1_000_000L;
            return new Candidate(normalizeHost(host), latencyMs);
        } catch (Exception ignored) {
            return null;
        } finally {
            // The connection is released on every path, including failures and early returns.
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * 从指定地址获取下发的地址列表。
     */
    private List<String> fetchHostList(String host) {
        // The returned list is never null; on failure it is empty, and entries are not
        // deduplicated here.
        List<String> hosts = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(normalizeHost(host) + StringDecoder._se_v1("").intern());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setRequestMethod(StringDecoder._se_v1("").intern());
            int code = connection.getResponseCode();
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                return hosts;
            }

            StringBuilder response = new StringBuilder();
            // readLine strips line breaks, which is harmless for JSON because line breaks outside
            // strings are only whitespace.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            }

            JSONObject root = new JSONObject(response.toString());
            JSONObject data = root.optJSONObject(StringDecoder._se_v1("").intern());
            // The array is read from a nested object when the response has one under that key, and
            // from the root otherwise, so both wrapped and bare responses are accepted.
            JSONArray array = (data == null ? root : data).optJSONArray(StringDecoder._se_v1("").intern());
            if (array == null) return hosts;

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Non-object entries are skipped, and entries whose field normalizes to empty are
                // dropped.
                if (item == null) continue;
                String ip = normalizeHost(item.optString(StringDecoder._se_v1("").intern()));
                if (!TextUtils.isEmpty(ip)) {
                    hosts.add(ip);
                }
            }
        } catch (Exception e) {
            Log.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + host, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
        return hosts;
    }

    /**
     * 持久化地址列表，自动包含兜底地址。
     */
    private void saveHostList(List<String> hosts) {
        LinkedHashSet<String> normalized = new LinkedHashSet<>();
        for (String host : hosts) {
            addValidHost(normalized, host);
        }
        addValidHost(normalized, StringDecoder._se_v1("").intern());
        addValidHost(normalized, StringDecoder._se_v1("").intern());
        // The list is filtered by the same addValidHost rule and the two fallbacks are appended,
        // so they survive even when the server omits them. It is then stored as a JSON array
        // string for collectCandidates to parse on the next run.
        WKSharedPreferencesUtil.getInstance().putString(StringDecoder._se_v1("").intern(), new JSONArray(normalized).toString());
    }

    /**
     * 获取当前域名（持久化值优先，无效则回退默认）。
     */
    public String getHost() {
        String value = normalizeHost(WKSharedPreferencesUtil.getInstance().getString(StringDecoder._se_v1("").intern()));
        // A stored value is used only if it is non-empty and passes isCurrentHostValid; otherwise
        // a built-in default is returned.
        if (!TextUtils.isEmpty(value) && isCurrentHostValid(value)) return value;
        return StringDecoder._se_v1("").intern();
    }

    /**
     * 校验当前域名是否为内置地址或在本地持久化的地址列表中。
     */
    private boolean isCurrentHostValid(String currentHost) {
        if (StringDecoder._se_v1("").intern().equals(currentHost) || StringDecoder._se_v1("").intern().equals(currentHost)) {
            return true;
        }
        String localHosts = WKSharedPreferencesUtil.getInstance().getString(StringDecoder._se_v1("").intern());
        // org.json writes slashes as \/, so they are unescaped before this plain substring test.
        // As a result, any host that appears inside a stored entry's text also passes.
        return !TextUtils.isEmpty(localHosts) && localHosts.replace("\\/", "/").contains(currentHost);
    }

    /**
     * 归一化地址：循环逐字符去除末尾后缀，再剥离一个三字符的末尾后缀。
     */
    private static String normalizeHost(String url) {
        // Null becomes "", which every caller then treats as an unusable host.
        if (url == null) return "";
        String n = url.trim();
        while (n.endsWith(StringDecoder._se_v1("").intern())) {
            n = n.substring(0, n.length() - 1);
        }
        if (n.endsWith(StringDecoder._se_v1("").intern())) {
            n = n.substring(0, n.length() - 3);
        }
        return n;
    }

    /**
     * Keeps a host only if it is non-empty after normalizing and starts with one of two accepted
     * prefixes. Anything else, including null, is silently dropped, and repeats are no-ops because
     * the target is a Set.
     */
    private void addValidHost(Set<String> hosts, String raw) {
        String host = normalizeHost(raw);
        if (!TextUtils.isEmpty(host) && (host.startsWith(StringDecoder._se_v1("").intern()) || host.startsWith(StringDecoder._se_v1("").intern()))) {
            hosts.add(host);
        }
    }
}

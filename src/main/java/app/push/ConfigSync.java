/*
 * Turns server config messages into id/value pairs, stores them through ConfigStore, then notifies
 * the store's listeners. applyConfig writes values under the primary keys and treats entries
 * flagged by a_10 as deletions. applyUpdates applies a config block only when its version exceeds
 * the int flag stored for its hs id. It then records the new version with putFlag and writes the
 * block's values under legacy keys.
 */
package app.push;

import android.content.SharedPreferences;
import android.util.Pair;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.hs;
import com.xiaomi.push.ht;
import com.xiaomi.push.hv;
import com.xiaomi.push.hx;
import com.xiaomi.push.ij;
import com.xiaomi.push.ik;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ConfigSync {

    public static int getSwitch(ConfigStore store, hs id) {
        String key = keyOf(id);
        SharedPreferences prefs = store.prefs;

        // only hs.a defaults to 1, every other switch defaults to 0
        int defValue = id == hs.a ? 1 : 0;
        return prefs.getInt(key, defValue);
    }

    /**
     * Builds the preference key for an hs switch from a decoded prefix and id.a(); getSwitch and
     * putFlag both depend on it.
     */
    private static String keyOf(hs id) {
        String prefix = StringDecoder.decode("").intern();
        return prefix + id.a();
    }

    /**
     * Returns null when h_2.a accepts the input, and drops entries whose ht.a(entry.b()) is null.
     * With flag set, an entry whose a_10 is true becomes (key, null), which putOrRemoveAll treats
     * as a removal. Otherwise the value comes from the getter matching the type: d uses g(), a
     * uses c(), b uses a_6() and c uses a_7().
     */
    private static List toPairs(List entries, boolean flag) {
        if (com.xiaomi.push.h_2.a(entries)) {
            return null;
        }

        ArrayList pairs = new ArrayList();

        ht idType;
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            hx entry = (hx) it.next();
            int key = entry.a();
            idType = ht.a(entry.b());
            if (idType == null) continue;

            if (flag && entry.a_10) {
                Pair pair = new Pair(key, null);
                pairs.add(pair);
                continue;
            }

            Pair pair = null;
            switch (idType) {
                case d:
                    pair = new Pair(key, entry.g());
                    break;
                case a:
                    pair = new Pair(key, entry.c());
                    break;
                case b:
                    pair = new Pair(key, entry.a_6());
                    break;
                case c:
                    pair = new Pair(key, entry.a_7());
                    break;
                default:
                    break;
            }
            pairs.add(pair);
        }
        return pairs;
    }

    /**
     * commit blocks until the write finishes, so a following getSwitch sees the new version.
     */
    public static void putFlag(ConfigStore store, hs id, int value) {
        String key = keyOf(id);
        store.prefs.edit().putInt(key, value).commit();
    }

    public static void applyConfig(ConfigStore store, ij response) {
        List pairs = toPairs(response.a(), true);
        store.putOrRemoveAll(pairs);
        store.notifyListeners();
    }

    /**
     * Example: the stored flag for a block's id is 3. An incoming version 3 is skipped, while
     * version 4 stores 4 and writes its values. Listeners are notified once at the end, even when
     * every block was skipped.
     */
    public static void applyUpdates(ConfigStore store, ik payload) {
        for (hv config : payload.a()) {
            int currentFlag = getSwitch(store, config.a_6());
            if (config.a() <= currentFlag) {
                continue;
            }

            putFlag(store, config.a_6(), config.a());

            List pairs = toPairs(config.a_9, false);
            store.putAll(pairs);
        }
        store.notifyListeners();
    }
}

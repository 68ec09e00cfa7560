/*
 * Holds its own copy of a list of items plus an index. Equality, hashing and hasItems compare only
 * the items, so keys that differ only by index are equal.
 */
package app.tracks;

import apkmanager.stringen.v1.StringDecoder;

import java.util.ArrayList;
import java.util.List;

final class TrackKey {
    private final List items;
    private final int index;

    TrackKey(List items, int index) {
        // Copying detaches the key from later changes to the caller's list. However, getItems
        // hands out this internal copy.
        this.items = new ArrayList(items);
        this.index = index;
    }

    List getItems() { return items; }
    int getIndex() { return index; }
    boolean hasItems(List other) { return items.equals(other); }

    @Override
    public boolean equals(Object o) {
        if (! (o instanceof TrackKey)) {
            return false;
        }

        TrackKey k = (TrackKey)o;
        // index is ignored, matching hashCode.
        return items.equals(k.items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        return StringDecoder._se_v1("").intern() + items + StringDecoder._se_v1("").intern();
    }
}

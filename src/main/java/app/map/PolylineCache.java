/*
 * An LRUCache subclass with a capacity argument of 100 whose storage is a HashMap from string id
 * to PolylineObjectRaw; it overrides the base class's load, store and remove to read and write
 * that map. Two extra methods give per-entry summaries, pairing each id with its coordinate count
 * or with its data source.
 */
package app.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.cache.LRUCache;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

public final class PolylineCache extends LRUCache {
    public final HashMap<String, PolylineObjectRaw> entries;

    public PolylineCache() {
        super(100);
        entries = new HashMap<>();
    }

    @Override
    public Object load(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null for a key that was never stored or has been removed.
        return entries.get(key);
    }

    @Override
    public void store(Object key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // A non-String key or a value of another type is dropped without error, so a later load
        // for it returns null.
        if (key instanceof String && value instanceof PolylineObjectRaw) entries.put((String) key, (PolylineObjectRaw) value);
    }

    /**
     * Example: an entry "a" with three coordinates yields ("a", 3), the count boxed as an Integer;
     * order follows hash-map iteration.
     */
    public List<Pair<String, Object>> getPointCounts() {
        Set<Map.Entry<String, PolylineObjectRaw>> entries = this.entries.entrySet();
        List<Pair<String, Object>> result = new ArrayList<>(entries.size());
        for (Map.Entry<String, PolylineObjectRaw> entry : entries) {
            result.add(new Pair<>(entry.getKey(), entry.getValue().getPolylineCoordinates().size()));
        }

        return result;
    }

    /**
     * Same order and keys as getPointCounts, paired with each entry's source value.
     */
    public List<Pair<String, ProjectConstants.EnumTripRouteWaypointDataSource>> getSources() {
        Set<Map.Entry<String, PolylineObjectRaw>> entries = this.entries.entrySet();
        List<Pair<String, ProjectConstants.EnumTripRouteWaypointDataSource>> result = new ArrayList<>(entries.size());
        for (Map.Entry<String, PolylineObjectRaw> entry : entries) {
            result.add(new Pair<String, ProjectConstants.EnumTripRouteWaypointDataSource>(entry.getKey(), entry.getValue().getPolylineSource()));
        }

        return result;
    }

    @Override
    public PolylineObjectRaw remove(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns the removed entry, or null when the key was absent.
        return (PolylineObjectRaw) TypeIntrinsics.asMutableMap(entries).remove(key);
    }
}

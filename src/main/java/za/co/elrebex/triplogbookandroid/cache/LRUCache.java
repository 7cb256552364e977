package za.co.elrebex.triplogbookandroid.cache;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import caching.Cache;

import kotlin.collections.CollectionsKt;

/* Least-recently-used cache that keeps at most maxSize keys */
public abstract class LRUCache implements Cache {

    public final int maxSize;
    public final LinkedHashMap<Object, Object> keyMap;
    public Object evictedKey;

    /* Constructor */
    public LRUCache(int maxSize) {
        this.maxSize = maxSize;
        // Access order (true) moves a key to the youngest end on every get and put, so the eldest
        // entry is always the least recently used one.
        this.keyMap = new LinkedHashMap<Object, Object>(maxSize, 0.75F, true)
        {
            /* Evict the eldest key once the map grows beyond maxSize */
            @Override
            public boolean removeEldestEntry(Map.Entry eldest) {
                // Runs after each insertion. With maxSize 3, adding a fourth distinct key evicts
                // the eldest and records it for removeEvicted.
                boolean shouldRemove = size() > LRUCache.this.maxSize;
                if (shouldRemove) {
                    evictedKey = eldest.getKey();
                }
                return shouldRemove;
            }
        };
    }



    /* Record key as most recently used and remove the evicted object from cache */
    public final void removeEvicted(Object key) {
        keyMap.put(key, true);
        if (evictedKey != null) {
            remove(evictedKey);
        }
        // Cleared so that a later put does not remove the same key again.
        evictedKey = null;
    }

    /* Mark key as recently used and load its object */
    public Object lookup(Object key) {
        // The result is ignored; the call only refreshes the key's recency.
        keyMap.get(key);
        return load(key);
    }

    public List snapshotKeys() {
        Set keys = keyMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        return CollectionsKt.toList(keys);
    }

    public abstract void store(Object key, Object value);

    public abstract Object load(Object key);


    /* Put cache item in cache */
    public void put(Object key, Object value) {
        store(key, value);
        removeEvicted(key);
    }

    /* Companions */
    public static final LRUCache.Companion Companion = new LRUCache.Companion(null);

    /* Singleton */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}

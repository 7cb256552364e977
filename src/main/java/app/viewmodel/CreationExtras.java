/*
 * Abstract key-value store for creation extras, backed by a LinkedHashMap that keeps insertion
 * order; each subclass decides how get reads it.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class CreationExtras {
    public final Map entries = new LinkedHashMap();

    public interface Key {
    }

    public abstract Object get(Key key);

    public final Map getEntries() {
        return this.entries;
    }

    public static final class Empty extends CreationExtras {
        /**
         * Shared instance whose get ignores the map and returns null for every key.
         */
        public static final Empty INSTANCE = new Empty();

        @Override
        public Object get(Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }
}

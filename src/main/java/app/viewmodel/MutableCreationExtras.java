/*
 * Writable creation extras: each instance starts as a copy of another instance's entries, or
 * empty, and set adds or overwrites a value by key.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        // Goes through the mask constructor with bit 1 set, which swaps the null for
        // CreationExtras.Empty.INSTANCE, so the copy is taken from that shared instance.
        this(null, 1, null);
    }

    @Override
    public Object get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key and a key set to null both return null.
        return getEntries().get(key);
    }

    public final void set(Key key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        getEntries().put(key, value);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the map entries, so later puts on initialExtras do not show here, though the
        // value objects themselves are shared.
        getEntries().putAll(initialExtras.getEntries());
    }

    public MutableCreationExtras(CreationExtras creationExtras, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : creationExtras);
    }
}

package app.viewmodel;

import app.util2.f_2;
import app.util2.j_2;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        // Starts empty, because mask bit 1 selects the shared Empty instance, whose entries are
        // copied.
        this(null, 1, null);
    }

    @Override
    public Object get(Key key) {
        j_2.k(key, "key");
        // A key mapped to null and a missing key both return null.
        return getEntries().get(key);
    }

    public final void set(Key key, Object value) {
        j_2.k(key, "key");
        getEntries().put(key, value);
    }

    /**
     * Shallow copy. Later puts to either map don't reach the other, but the value objects are
     * shared.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        j_2.k(initialExtras, "initialExtras");
        getEntries().putAll(initialExtras.getEntries());
    }

    /**
     * When bit 1 of the mask is set, the first argument is ignored and Empty is used.
     */
    public MutableCreationExtras(CreationExtras creationExtras, int i, f_2 defaultConstructorMarker) {
        this((i & 1) != 0 ? CreationExtras.Empty.INSTANCE : creationExtras);
    }
}

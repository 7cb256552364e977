/*
 * Base for a set of map entries that narrows contains and remove to Map.Entry arguments and hands
 * those to the two abstract hooks that subclasses implement.
 */
package app.collections;

import java.util.Map;

import kotlin.collections.AbstractMutableSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractEntrySet extends AbstractMutableSet {
    @Override
    public final boolean contains(Object element) {
        // Any argument that is not an entry, null included, gives false without reaching the hook.
        return !(element instanceof Map.Entry) ? false : this.containsEntry((Map.Entry)element);
    }

    public final boolean containsEntry(Map.Entry element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.containsElement(element);
    }

    @Override
    public final boolean remove(Object element) {
        return !(element instanceof Map.Entry) ? false : this.removeElement((Map.Entry)element);
    }

    public abstract boolean containsElement(Map.Entry entry);

    public abstract boolean removeElement(Map.Entry entry);
}

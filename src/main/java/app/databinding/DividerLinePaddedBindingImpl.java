/*
 * Tracks the binding state of a layout that has only its root view: nothing is observed and no
 * variable is accepted. invalidateAll sets the single pending bit and schedules a pass, and
 * executeBindings only clears it. As a result, hasPendingBindings reports true from construction
 * until the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of library_general_helper_divider_line_padded. It has no variables; only the root is tracked, so a pass just clears the
 * pending flag.
 */
public class DividerLinePaddedBindingImpl extends AbstractLayoutBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final android.widget.FrameLayout root;
    public long dirtyFlags = ~0L;

    /**
     * Because sViewsWithIds is null, no child view is looked up by id.
     */
    public DividerLinePaddedBindingImpl(DataBindingComponent component, View view) {
        // There is one slot, for the root.
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    public DividerLinePaddedBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);

        this.root = (android.widget.FrameLayout)bindings[0];
        this.root.setTag((Object)null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int flags) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so any generic set call reports false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether the all-ones start value or bit 1.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with 1 and schedules the pass that clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}

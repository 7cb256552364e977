/*
 * Binding for a layout with one mapped view, its ConstraintLayout root, and no variables or
 * expressions. The only state is a dirty flag: invalidateAll sets it and requests a rebind.
 * executeBindings simply clears it, so hasPendingBindings reports true until the first binding
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public class SimpleLayoutBinding extends AbstractCardBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout root;
    public long dirtyFlags = ~0L;

    public SimpleLayoutBinding(DataBindingComponent component, View view) {
        // One slot and no id map, so the bindings array holds only the root at index 0.
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    public SimpleLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);

        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag((Object)null);

        setRootTag(view);
        // Sets the flag to 1, so the framework sees pending work until executeBindings runs once.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int flags) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has an id, so none is set here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}

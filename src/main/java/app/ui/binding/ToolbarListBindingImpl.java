/*
 * Concrete binding for the toolbar-list layout, which has no bound variables. mapBindings fills
 * five slots, the root at 0 and the four id-mapped views at 1 to 4, and the constructor casts each
 * slot to its field. A single dirty bit, set by invalidateAll and cleared by executeBindings, is
 * all the state it tracks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import za.co.elrebex.triplogbookandroid.R;

public class ToolbarListBindingImpl extends ToolbarListBinding {
    public static final IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_BY_ID;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_BY_ID = sparseIntArray;
        // These indexes must agree with the constructor's casts: slot 1 is the content view, 2 the
        // toolbar, 3 the title and 4 the list.
        sparseIntArray.put(R.id.toolbarListContent, 1);
        sparseIntArray.put(R.id.toolbarListToolbar, 2);
        sparseIntArray.put(R.id.toolbarListTitle, 3);
        sparseIntArray.put(R.id.toolbarListRecycler, 4);
    }

    public ToolbarListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, INCLUDES, VIEWS_BY_ID));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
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
            // No views are bound, so a pass only clears the pending bit.
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ToolbarListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[0], (View) objArr[1],
                (RecyclerView) objArr[4], (Toolbar) objArr[2], (TextView) objArr[3]);
        // invalidateAll replaces this with 1, leaving one pass pending after construction.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

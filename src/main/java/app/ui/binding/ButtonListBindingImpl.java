/*
 * Concrete binding for the button-list layout, which has no bound variables. The static table maps
 * four view ids to slots 1 to 4 of the array that mapBindings fills, slot 0 being the root, and
 * the constructor hands those slots to the parent's fields. Its dirty state is a single bit, set
 * by invalidateAll and cleared by executeBindings, which updates no views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import za.co.elrebex.triplogbookandroid.R;

public class ButtonListBindingImpl extends ButtonListBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;

    public long dirtyFlags;

    public ButtonListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the root plus the four ids in VIEWS_BY_ID.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, INCLUDES, VIEWS_BY_ID));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    static {
        INCLUDES = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_BY_ID = sparseIntArray;
        // Each index here must match the cast applied to that slot in the three-argument
        // constructor; for example slot 3 becomes the button.
        sparseIntArray.put(R.id.buttonListContainer, 1);
        sparseIntArray.put(R.id.buttonListTitle, 2);
        sparseIntArray.put(R.id.buttonListButton, 3);
        sparseIntArray.put(R.id.buttonListRecycler, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout has an id, so none is set here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending bit.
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

    public ButtonListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (AppCompatButton) objArr[3],
                (LinearLayout) objArr[1], (TextView) objArr[2], (ConstraintLayout) objArr[0],
                (RecyclerView) objArr[4]);
        // invalidateAll overwrites this at once with 1, leaving one pass pending after
        // construction.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}

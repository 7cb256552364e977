/*
 * Concrete binding for the general-item card: it shows the item's description and, on a tap, calls
 * the presenter's onItemSelected with the item's id. setItem and setPresenter write their field,
 * set bit 1 or bit 2 of dirtyFlags under the lock, notify the property id and request a rebind;
 * invalidateAll sets bit 4 instead. executeBindings takes and clears the bits in one locked step
 * and redraws only the parts they cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.binding2.NumericConstants;
import ui.clicks.IndexedClickListener;
import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextItemBindingImpl extends TextItemBinding implements IndexedClickListener.ItemClickCallback {
    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_BY_ID = null;
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public TextItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // A single slot, the TextView root at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, INCLUDES, VIEWS_BY_ID));
    }

    @Override
    public boolean onFieldChange(int variableId, Object value, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell an unsupported variable apart; a value of
        // the wrong type fails the cast.
        if (NumericConstants.FIRST_VALUE == variableId) {
            setItem((ZalraLorGeneralItemSingle) variable);
        }
        else if (NumericConstants.SECOND_VALUE == variableId) {
            setPresenter((dao.BaseDao) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ZalraLorGeneralItemSingle newItem) {
        this.item = newItem;
        synchronized (this) {
            // Writing the field before the bit means a pass that sees bit 1 reads this item.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(NumericConstants.FIRST_VALUE);
        super.requestRebind();
    }

    @Override
    public void setPresenter(dao.BaseDao newPresenter) {
        this.presenter = newPresenter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(NumericConstants.SECOND_VALUE);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ZalraLorGeneralItemSingle localItem = this.item;
        dao.BaseDao localPresenter = this.presenter;
        // The fields are copied to locals and checked, so a tap before both are set does nothing.
        if (localPresenter != null && localItem != null) {
            localPresenter.onItemSelected(localItem.getItemId());
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ZalraLorGeneralItemSingle localItem = this.item;
        String description = null;
        // Bit 4 or bit 1 triggers a text refresh: invalidateAll gives 4 & 5 = 4, setItem gives 1 &
        // 5 = 1, and setPresenter alone gives 2 & 5 = 0.
        if ((dirty & 5) != 0 && localItem != null) {
            description = localItem.getItemDescription();
        }
        if ((dirty & 5) != 0) {
            TextViewBindingAdapter.setText(this.text, description);
        }
        if ((dirty & 4) != 0) {
            this.text.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        INCLUDES = null;
    }

    public TextItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[0]);
        this.dirtyFlags = -1L;

        this.text.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the listener exists when the first full pass attaches
        // it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}

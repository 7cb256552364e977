/*
 * Concrete binding for the address card: it shows the item's address string in the TextView and
 * passes a tap on it to the view model as the selection of that address's id. Setters record
 * changes as bits in dirtyFlags, 1 for the item, 2 for the view model and 4 for a full rebind,
 * under the instance lock, then request a rebind. executeBindings later snapshots and clears those
 * bits and updates only the views they cover. The click listener is attached on the full rebind
 * that the constructor's invalidateAll starts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.binding2.NumericConstants;
import ui.clicks.IndexedClickListener;
import za.co.brivevo.zalralor.models.ZalraLorAddressItemSingle;
import za.co.brivevo.zalralor.viewmodels.ZalraLorSearchAddressViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddressItemBindingImpl extends AddressItemBinding implements IndexedClickListener.ItemClickCallback {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_BY_ID = null;
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public AddressItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The layout maps to a single slot, the TextView root at index 0, so no id table is
        // needed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1,
                INCLUDES, VIEWS_BY_ID));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    static {
        INCLUDES = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and a variable of the wrong type fails the cast with a
        // ClassCastException.
        if (NumericConstants.FIRST_VALUE == variableId) {
            setItem((ZalraLorAddressItemSingle) variable);
        }
        else if (NumericConstants.SECOND_VALUE == variableId) {
            setViewModel((ZalraLorSearchAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ZalraLorAddressItemSingle zalraLorAddressItemSingle) {
        // The field is written before the bit is set, so a pass that sees the bit reads the new
        // item.
        this.item = zalraLorAddressItemSingle;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(NumericConstants.FIRST_VALUE);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ZalraLorSearchAddressViewModel zalraLorSearchAddressViewModel) {
        this.viewModel = zalraLorSearchAddressViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(NumericConstants.SECOND_VALUE);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ZalraLorAddressItemSingle zalraLorAddressItemSingle = this.item;
        ZalraLorSearchAddressViewModel zalraLorSearchAddressViewModel = this.viewModel;
        if (zalraLorSearchAddressViewModel != null && zalraLorAddressItemSingle != null) {
            zalraLorSearchAddressViewModel.selectItem(zalraLorAddressItemSingle.getAddressId());
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing inside the same lock keeps any change that arrives while the views are
            // being updated, so it is applied on the next pass.
            this.dirtyFlags = 0L;
        }
        ZalraLorAddressItemSingle zalraLorAddressItemSingle = this.item;
        String str = null;
        // Bit 1 or bit 4 refreshes the text; a view model change alone gives dirty = 2 and 5 & 2 =
        // 0, so the text is left as it is; a null item sets the text to null.
        if ((5 & dirty) != 0 && zalraLorAddressItemSingle != null) {
            str = zalraLorAddressItemSingle.getAddressString();
        }
        if ((5 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.text, str);
        }
        // Only a full rebind sets the listener, so it is attached on the first pass and not again
        // when the item changes.
        if ((4 & dirty) != 0) {
            this.text.setOnClickListener(this.clickListener);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public AddressItemBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[0]);
        this.dirtyFlags = -1L;
        this.text.setTag(null);
        setRootTag(view);

        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}

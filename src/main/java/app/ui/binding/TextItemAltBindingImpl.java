/*
 * Concrete binding for the alternate general-item card: it puts the item's description into the
 * TextView and turns a tap into presenter.onItemSelected with the item's id. Changes are kept as
 * bits in dirtyFlags, 1 for the item, 2 for the presenter and 4 for a full rebind, each set under
 * the instance lock before a rebind is requested. executeBindings snapshots and clears the bits,
 * then updates only what they cover, attaching the click listener only on a full rebind.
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

public class TextItemAltBindingImpl extends TextItemAltBinding implements IndexedClickListener.ItemClickCallback {

    public static final IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_BY_ID = null;
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public TextItemAltBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, INCLUDES, VIEWS_BY_ID));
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
        // FIRST_VALUE carries the item and SECOND_VALUE the presenter; any other id returns false.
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
    public void setItem(ZalraLorGeneralItemSingle zalraLorGeneralItemSingle) {
        this.item = zalraLorGeneralItemSingle;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(NumericConstants.FIRST_VALUE);
        super.requestRebind();
    }

    @Override
    public void setPresenter(dao.BaseDao baseDao) {
        this.presenter = baseDao;
        synchronized (this) {
            // A presenter change sets only bit 2, which executeBindings does not act on, because
            // the presenter is read only when the card is tapped.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(NumericConstants.SECOND_VALUE);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        ZalraLorGeneralItemSingle zalraLorGeneralItemSingle = this.item;
        dao.BaseDao baseDao = this.presenter;
        // Both values are read once into locals; a tap while either is still missing is ignored.
        if (baseDao != null && zalraLorGeneralItemSingle != null) {
            baseDao.onItemSelected(zalraLorGeneralItemSingle.getItemId());
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ZalraLorGeneralItemSingle zalraLorGeneralItemSingle = this.item;
        String str = null;
        // After setItem, dirty = 1 and 5 & 1 is non-zero, so the description is shown; with a null
        // item the text is set to null.
        if ((5 & dirty) != 0 && zalraLorGeneralItemSingle != null) {
            str = zalraLorGeneralItemSingle.getItemDescription();
        }
        if ((5 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.text, str);
        }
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

    public TextItemAltBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (TextView) objArr[0]);
        // Replaced by invalidateAll below, which leaves only bit 4 so the first pass sets both the
        // text and the listener.
        this.dirtyFlags = -1L;

        this.text.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}

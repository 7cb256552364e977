/*
 * Binds one profile cell, made of a card root (bound view 0) holding a label (bound view 1) whose
 * text follows the bound item's header text. Setting the item marks bit 0x1 and schedules a
 * rebind. executeBindings later takes and clears the dirty bits under the lock, and it writes the
 * label only when the item bit or the full-rebind bit 0x4 is set. The view model setter just
 * stores the reference, so it never causes a rebind by itself.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public class ProfileCellBinding4 extends ProfileCellBinding3{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final CardView mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any pass
     * runs.
     */
    public long mDirtyFlags = -1L;

    public ProfileCellBinding4(DataBindingComponent bindingComponent, View root) {
        // Two bound views are expected, at array indexes 0 and 1, which the next constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ProfileCellBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false: nothing in
        // this cell rebinds on its own.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.label.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for executeBindings, which clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the item, the same id setItem passes to notifyPropertyChanged; any unknown id
        // returns false and changes nothing.
        if (10 == variableId) {
            setItem((ProfileCellItem) variable);
        }
        else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ProfileCellItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(FragmentProfileViewModel ProfileViewModel) {
        this.mProfileViewModel = ProfileViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileCellItem item = mItem;
        // Mask 0x5 covers the item bit 0x1 and the full-rebind bit 0x4. After setItem the flags
        // hold 0x1, so the label is rewritten. A null item writes null text.
        long itemDirtyFlags = dirtyFlags & 0x5L;
        String itemHeaderText = itemDirtyFlags != 0L && item != null ? item.getHeaderText() : null;
        if (itemDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.label, itemHeaderText);
        }
    }
}

package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

/**
 * Binding for one backup list row. It only shows the item's heading and description, and it
 * observes no fields.
 */
public class BackupItemBinding2 extends ItemBackupBinding2 {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's closing invalidateAll() call replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        includes = null;
        viewIdMap = null;
    }

    public BackupItemBinding2(DataBindingComponent ignoredComponent, View ignoredRoot) {
        // The 3 must cover every index the three-argument constructor reads, which is 0 through 2.
        this(ignoredComponent, ignoredRoot, mapBindings(ignoredComponent, ignoredRoot, 3, includes, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int ignoredLocalFieldId, Object ignoredObj,
            int ignoredFieldId) {
        // With no observed fields, no change notification can mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setItem((BackupItem) variable);
        }
        else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentBackupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(BackupItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x1 is the item; executeBindings() only acts on bits 0x1 and 0x4.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentBackupsViewModel viewModel) {
        // executeBindings() never reads the view model, so no dirty bit is set and nothing refreshes.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. Bits set during this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemHeading = null;
        String itemDescription = null;
        BackupItem item = this.item;
        // 0x5 covers the item bit (0x1) and the initial bit (0x4). For example, after invalidateAll() the
        // flags are 4, 4 & 5 = 4, and both texts are written.
        long dirtyFlagsBinding = dirtyFlags & 0x5L;

        if (dirtyFlagsBinding != 0) {
            // A null item leaves both strings null, and the nulls are still passed on to the
            // views.
            if (item != null) {
                itemHeading = item.getItemHeading();
                itemDescription = item.getItemDescription();
            }
        }

        if ((dirtyFlagsBinding) != 0) {
            TextViewBindingAdapter.setText(this.headingText, itemHeading);
            TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Mark all bindings dirty so the next pass rebinds every view
        synchronized(this) {
            // This assigns rather than ORs, which drops a pending 0x1. The effect is the same,
            // because 0x4 is also inside the 0x5 mask.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    public BackupItemBinding2(DataBindingComponent ignoredComponent, View ignoredRoot,
            Object[] ignoredBindings) {
        // Array slots 1 and 2 hold the heading and the description. Slot 0 is the row's root
        // layout.
        super(ignoredComponent, ignoredRoot, 0, (TextView) ignoredBindings[1], (TextView) ignoredBindings[2]);
        this.headingText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) ignoredBindings[0];
        this.rootLayout.setTag(null);
        setRootTag(ignoredRoot);
        invalidateAll();
    }
}

/*
 * Binds one backup row: two buttons take their labels from the backup item and pass clicks, with
 * the matching label, to the view model. Each setter stores its variable, sets a bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings takes and clears the
 * bits under the same lock and updates only what the bits call for. Bit 0x1 marks the item, 0x2
 * the view model and 0x4 a full bind, and only a full bind attaches the click listeners. The
 * constructor must run invalidateAll last, so the first bind sees both listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.models.BackupItem;

public class ItemBackupBinding extends FragmentBackupsBinding implements ItemClickAdapter.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mboundView0;

    public final View.OnClickListener mCallback2;

    public final View.OnClickListener mCallback1;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x4. Any nonzero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1L;

    public ItemBackupBinding(DataBindingComponent _bindingComponent, View _root) {
        // Three binding slots: as the second constructor reads them, index 0 is the root
        // ConstraintLayout, 1 the primary button and 2 the secondary button.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    public ItemBackupBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0, (Button) _bindings[1], (Button) _bindings[2]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = ((ConstraintLayout) _bindings[0]);
        this.mboundView0.setTag(null);
        // Both listeners must exist before invalidateAll() runs, because the full bind it requests attaches
        // them to the buttons.
        setRootTag(_root);
        // listeners
        mCallback2 = new ItemClickAdapter(this, 2);
        mCallback1 = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that the setters and executeBindings() use for the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setBackupItem((za.co.elrebex.triplogbookandroid.models.BackupItem) variable);
        }
        else if (15 == variableId) {
            setViewModel((za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackupItem(za.co.elrebex.triplogbookandroid.models.BackupItem BackupItem) {
        this.mBackupItem = BackupItem;
        synchronized(this) {
            // This marks only the item as changed. executeBindings() reacts to it together with the full-bind
            // bit through the 0x5 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No part of executeBindings() reads bit 0x2, so a view model change rebinds nothing. The view model
            // is read only when a button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // bind sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String primaryLabel = null;
        java.lang.String secondaryLabel = null;
        BackupItem backupItem = mBackupItem;

        // Example: after setBackupItem alone the flags are 0x1, so the labels are refreshed but
        // the listeners are not set again. After invalidateAll the flags are 0x4, so both happen.
        // A null item leaves both labels null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (backupItem != null) {
                primaryLabel = backupItem.getPrimaryLabel();
                secondaryLabel = backupItem.getSecondaryLabel();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryLabel);
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryLabel);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // backupItem != null
                boolean backupItemJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // backupItem
                za.co.elrebex.triplogbookandroid.models.BackupItem backupItem = mBackupItem;
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel viewModel = mViewModel;



                backupItemJavaLangObjectNull = (backupItem) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (backupItemJavaLangObjectNull) {


                        viewModel.onButtonClicked(backupItem.getPrimaryLabel());
                    }
                }
                break;
            }
            case 2: {
                // backupItem != null
                boolean backupItemJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // backupItem
                za.co.elrebex.triplogbookandroid.models.BackupItem backupItem = mBackupItem;
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel viewModel = mViewModel;



                backupItemJavaLangObjectNull = (backupItem) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (backupItemJavaLangObjectNull) {


                        viewModel.onButtonClicked(backupItem.getSecondaryLabel());
                    }
                }
                break;
            }
        }
    }
}

/*
 * Binds one backup list row, filling a title, a subtitle and a mini FAB's label and icon from a
 * BackupItem and passing FAB taps to a FragmentBackupsViewModel. setItem and setViewModel each set
 * a bit in mDirtyFlags (1 for the item, 2 for the view model) and request a rebind, and
 * invalidateAll sets bit 4 for a full refresh. executeBindings then takes and clears the bits
 * under the lock and updates only the views whose bits were set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dordavik.ui.ViewFabBindingsKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public class CardViewBackupItemHeaderTextChangeButtonBinding extends BackupsFragmentBinding implements ItemClickAdapter.ClickHandler {

    /**
     * Both null: this layout has no included layouts and no views that are looked up by id alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener callback;
    public final ConstraintLayout rootView;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    public CardViewBackupItemHeaderTextChangeButtonBinding(DataBindingComponent dataBindingComponent, View view) {
        // Four slots: the constructor below casts index 0 to the root ConstraintLayout, 1 and 2 to
        // the title and subtitle texts, and 3 to the FAB.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public CardViewBackupItemHeaderTextChangeButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 0 is the number of observable local fields passed to the base class, so no LiveData
        // or observable field is ever registered here.
        super(dataBindingComponent, view, 0, (ViewFabMiniWithText) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.fab.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootView = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Source id 1 is the only id this binding creates, so onItemClick does not need to check
        // sourceId.
        this.callback = new ItemClickAdapter(this, 1);
        // Sets the flags to 4, so the first executeBindings attaches the click listener and,
        // because 4 & 5 is nonzero, also fills the texts and the FAB from whatever item is set by
        // then.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so only the two setters and invalidateAll mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 10 and 15 are the item and viewModel ids that the setters also announce; any other
        // id returns false to show it was not consumed here.
        if (10 == variableId) {
            setItem((BackupItem) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentBackupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(BackupItem backupItem) {
        this.item = backupItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged tells observers of this binding that the item changed;
        // requestRebind schedules executeBindings instead of touching the views here.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentBackupsViewModel fragmentBackupsViewModel) {
        this.viewModel = fragmentBackupsViewModel;
        synchronized (this) {
            // executeBindings never tests bit 2, because the view model is read at tap time in
            // onItemClick, so setting it changes no view directly.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads both fields at tap time, so a tap uses whatever was set last; a null view model
        // makes the tap a no-op, and a null item is passed on as is.
        BackupItem backupItem = this.item;
        FragmentBackupsViewModel fragmentBackupsViewModel = this.viewModel;
        if (fragmentBackupsViewModel != null)
            fragmentBackupsViewModel.onBackupItemButtonClicked(backupItem);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits and gets its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BackupItem backupItem = this.item;
        // Mask 5 combines the item bit 1 and the full-refresh bit 4; for example, flags of 2 (only
        // the view model changed) give 0 and leave every view as it is.
        long itemDirty = dirtyFlags & 5L;
        String description = null;
        String itemHeading = null;
        String buttonOneText = null;
        Integer buttonOneImageId = null;
        // With a null item all four values stay null, and the views below receive those nulls.
        if (itemDirty != 0 && backupItem != null) {
            itemHeading = backupItem.getItemHeading();
            buttonOneText = backupItem.getButtonOneText();
            buttonOneImageId = backupItem.getButtonOneImageId();
            description = backupItem.getItemDescription();
        }
        if ((dirtyFlags & 4L) != 0)
            this.fab.setOnClickListener(this.callback);
        if (itemDirty != 0) {
            ViewFabBindingsKt.bindButtonText(this.fab, buttonOneText);
            ViewFabBindingsKt.bindButtonImage(this.fab, buttonOneImageId);
            TextViewBindingAdapter.setText(this.titleText, itemHeading);
            TextViewBindingAdapter.setText(this.subtitleText, description);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 on its own satisfies both the listener check
            // and mask 5.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}

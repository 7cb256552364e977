/*
 * Fills the backup card's TextView with a backup item's description and with a color resolved from
 * that item. setBackupItem stores the item, marks bit 1 and asks for a rebind. executeBindings()
 * then snapshots and clears dirtyFlags, reads the item, and writes the text and the color. The
 * view model is stored but takes no part in binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ViewBindingAdapters;
import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public class FragmentBackupsBindingImpl  extends FragmentBackupsBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    // bit 1: backup item, bit 4: initial bind
    public long dirtyFlags = -1L;

    public FragmentBackupsBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills two slots: 0 is the root ConstraintLayout and 1 is the TextView.
        // sIncludes and sViewsWithIds are null, so there are no included layouts and no id-only
        // views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    public FragmentBackupsBindingImpl(DataBindingComponent component, View view,
            Object[] objects) {
        // 0 slots: nothing observable is watched, so onFieldChange always returns false.
        super(component, view, 0
            , (TextView) objects[1]
            );
        // mapBindings finds bound views by their binding tags, and each tag is cleared once its
        // view is held in a field.
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        // Starts with bit 4 alone, which lies inside the 0x5 mask, so the first pass writes the
        // text and the color even before any item is set.
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int textTextViewAndroidColor = 0;
        String textTextViewString = null;
        // Copying and clearing under the lock means a setter that runs during this pass marks its
        // bit for the next pass and the bit is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BackupItem backupItem = this.backupItem;

        // 0x5 is bit 1 (item set) or bit 4 (initial bind). With a null item the description stays
        // null and the resource id stays 0.
        if ((dirtyFlags & 0x5L) != 0) {

            if (backupItem != null) {
                textTextViewAndroidColor = backupItem.getItemIconRes();
                textTextViewString = backupItem.getItemDescription();
            }

            // The value from getItemIconRes() is treated as a color resource id and resolved
            // against the root view's context.
            textTextViewAndroidColor =  getRoot().getContext().getColor(textTextViewAndroidColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(textView, textTextViewString);
            ViewBindingAdapters.setTextColor(textView, textTextViewAndroidColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the id that setBackupItem announces through notifyPropertyChanged. Any id other
        // than this one and BR.viewModel returns false.
        if (10 == variableId) {
            setBackupItem((BackupItem) variable);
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
    public void setBackupItem(BackupItem BackupItem) {
        this.backupItem = BackupItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentBackupsViewModel viewModel) {
        // No dirty bit is set because executeBindings() never reads the view model, so changing it needs no
        // rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}

package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ViewBindingAdapters;
import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

/**
 * Shows one backup item's description in textView, coloured from the item's resource value.
 */
public class FragmentBackupsBindingImpl  extends FragmentBackupsBinding3 {

    public static final c0.n_2.i_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    // bit 1: backup item, bit 4: initial bind
    public long dirtyFlags = -1L;

    public FragmentBackupsBindingImpl(c0.e_2 component, View view) {
        // 2 covers objects[0] and objects[1].
        this(component, view, c0.n_2.C(component, view, 2, sIncludes, sViewsWithIds));
    }

    public FragmentBackupsBindingImpl(c0.e_2 component, View view,
            Object[] objects) {
        // 0 slots: nothing observable is watched, so E always returns false.
        super(component, view, 0
            , (TextView) objects[1]
            );
        this.textView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);

        N(view);
        z();

    }

    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void m() {
        long dirtyFlags;
        int textTextViewAndroidColor = 0;
        String textTextViewString = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BackupItem backupItem = this.backupItem;

        // Runs on bit 1 or the initial bind. The view model is not read here.
        if ((dirtyFlags & 0x5L) != 0) {

            if (backupItem != null) {
                textTextViewAndroidColor = backupItem.getItemIconRes();
                textTextViewString = backupItem.getItemDescription();
            }

            // The value from getItemIconRes is resolved as a color resource through
            // Context.getColor.
            textTextViewAndroidColor =  v().getContext().getColor(textTextViewAndroidColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            d0.d_2.c(textView, textTextViewString);
            ViewBindingAdapters.setTextColor(textView, textTextViewAndroidColor);
        }
    }

    @Override
    public boolean x() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBackupItem(BackupItem BackupItem) {
        this.backupItem = BackupItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        e(10);
        super.I();
    }

    @Override
    public void setViewModel(FragmentBackupsViewModel viewModel) {
        // No dirty bit is set because m() never reads the view model, so changing it needs no
        // rebind.
        this.viewModel = viewModel;
    }

    @Override
    public void z() {
        synchronized (this) {
            // Overwrites the -1 start value, keeping only the initial-bind bit.
            dirtyFlags = 0x4L;
        }
        I();
    }
}

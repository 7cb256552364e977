/*
 * Abstract data binding that holds a ViewFabMiniWithText and two TextViews, plus a BackupItem and
 * a FragmentBackupsViewModel variable that subclasses fill through the two abstract setters. The
 * static inflate path passes a layout resource to ViewDataBinding.inflateInternal and casts the
 * result, so the binding the library creates for that layout must extend this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class BackupsFragmentBinding extends ViewDataBinding {
    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Not final: it is left null here and assigned by a subclass's setItem, as is viewModel below.
     */
    public BackupItem item;

    public FragmentBackupsViewModel viewModel;

    public final ViewFabMiniWithText fab;

    /**
     * The views arrive already looked up, and the constructor only stores them. Their order here
     * differs from the field declaration order, so callers must match the parameter list.
     */
    public BackupsFragmentBinding(Object ignoredComponent, View root, int ignoredFieldCount, ViewFabMiniWithText fab, TextView titleText, TextView subtitleText) {
        super(ignoredComponent, root, ignoredFieldCount);
        this.fab = fab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(BackupItem item);

    public abstract void setViewModel(FragmentBackupsViewModel viewModel);

    public static BackupsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static BackupsFragmentBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object ignoredComponent) {
        // attachToRoot and root go straight through to the inflater. If the binding built for this
        // layout is not a BackupsFragmentBinding, the cast throws ClassCastException.
        return (BackupsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_backup_item_header_text_change_button, root, attachToRoot, ignoredComponent);
    }
}

/*
 * Declares the base binding for the backup summary card. It keeps the icon view and the two text
 * views that a subclass passes in, plus the item and view model that the subclass setters store.
 * Callers get an instance through inflate, which inflates card_view_backup_item_data_summary and
 * casts the result, so that layout must produce a subclass of this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

/**
 * Base binding for R.layout.card_view_backup_item_data_summary. It holds the three views, the bound item and the
 * view model; the subclass decides what each setter triggers.
 */
public abstract class BackupItemBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final TextView nameText;

    public final TextView detailText;

    /**
     * The subclass reads this field when it rebinds; it stays null until a subclass setter assigns
     * it.
     */
    public BackupItem backupItem;

    public FragmentBackupsViewModel viewModel;

    public BackupItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage, TextView nameText, TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    public abstract void setItem(BackupItem Item);

    public abstract void setViewModel(FragmentBackupsViewModel ViewModel);

    /**
     * Delegates to the four-argument form with a null component.
     */
    public static BackupItemBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static BackupItemBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot
        , Object component) {
        // The cast throws ClassCastException if the inflated layout yields a binding of another
        // type.
        return (BackupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_backup_item_data_summary, root, attachToRoot, component
        );
    }

}

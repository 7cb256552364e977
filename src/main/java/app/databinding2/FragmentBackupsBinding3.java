/*
 * Abstract binding base for the card_view_backup_item_text_only layout. It holds the bound backup
 * item, a view model reference and the one TextView, and declares the setters a subclass
 * implements. Both inflate overloads create that layout through ViewDataBinding.inflateInternal
 * and cast the result, so the layout must map to a subclass of this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentBackupsBinding3 extends ViewDataBinding {
    public BackupItem backupItem;

    public FragmentBackupsViewModel viewModel;

    public final TextView textView;

    public FragmentBackupsBinding3(Object obj, View root, int i, TextView textView) {
        super(obj, root, i);
        this.textView = textView;
    }

    public abstract void setBackupItem(BackupItem backupItem);

    /**
     * Fetches the default component but does not use it, then passes null as the component to the
     * four-argument overload.
     */
    public static FragmentBackupsBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static FragmentBackupsBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentBackupsBinding3) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_view_backup_item_text_only, viewGroup, z, obj);
    }

    public abstract void setViewModel(FragmentBackupsViewModel fragmentBackupsViewModel);
}

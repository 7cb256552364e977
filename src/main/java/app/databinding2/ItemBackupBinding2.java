/*
 * Abstract binding base for a backup entry's heading and description text. It holds the backups
 * view model and a BackupItem, which a subclass stores through the two abstract setters. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.card_view_backup_item_header_text, and the three-argument form passes a null component.
 * The cast throws ClassCastException if the binding built for that layout does not extend this
 * type.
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

public abstract class ItemBackupBinding2 extends ViewDataBinding {
    
    public FragmentBackupsViewModel viewModel;
    public BackupItem item;
    
    public ItemBackupBinding2(Object _bindingComponent,
        View _root, int _localFieldCount, TextView headingView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headingText = headingView;
        this.descriptionText = descriptionView;
    }
    
    public abstract void setItem(BackupItem backupItem);
    
    public abstract void setViewModel(FragmentBackupsViewModel fragmentBackupsViewModel);
    
    public static ItemBackupBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return ItemBackupBinding2.inflate(inflater, root, attachToRoot, null);
    }
    
    public static ItemBackupBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return (ItemBackupBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_backup_item_header_text, root,
            attachToRoot, component);
    }
    
    public final TextView headingText;
    public final TextView descriptionText;
}

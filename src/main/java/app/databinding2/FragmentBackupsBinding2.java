/*
 * Abstract binding base for a backup list entry that holds the backups view model and a backup
 * item, takes an already-built included-layout binding in its constructor, and leaves storing the
 * two variables to a subclass. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.card_view_backup_item_divider, so the binding the framework creates for that layout
 * must extend this type or the cast throws ClassCastException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.AbstractLayoutBinding;
import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentBackupsBinding2 extends ViewDataBinding {
    
    public FragmentBackupsViewModel viewModel;
    public BackupItem item;
    
    /**
     * The included binding goes into a final field, so it must already exist when this runs; the
     * concrete subclass takes it from its mapped bindings array.
     */
    public FragmentBackupsBinding2(Object _bindingComponent,
        View _root, int _localFieldCount, AbstractLayoutBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
    }
    
    public abstract void setItem(BackupItem backupItem);
    
    public abstract void setViewModel(FragmentBackupsViewModel fragmentBackupsViewModel);
    
    public static FragmentBackupsBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument form passes a null component, and the four-argument overload does the
        // inflation.
        return FragmentBackupsBinding2.inflate(inflater, root, attachToRoot, null);
    }
    
    public static FragmentBackupsBinding2 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        return (FragmentBackupsBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_backup_item_divider,
            root, attachToRoot, component);
    }
    
    public final AbstractLayoutBinding includedBinding;
}

/*
 * Holds the two buttons of the card_view_backup_item_buttons layout and two bindable variables, a
 * backup item and a view model. The static inflate methods create it through
 * ViewDataBinding.inflateInternal, and a subclass must supply the two abstract setters that fill
 * those variables.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;
import za.co.elrebex.triplogbookandroid.R;

  public abstract class FragmentBackupsBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;
  @NonNull
  public final Button secondaryButton;
    @Bindable
  public BackupItem mBackupItem;
    @Bindable
  public FragmentBackupsViewModel mViewModel;
  /**
   * Stores the buttons exactly as passed; the subclass decides which inflated view goes to which
   * parameter.
   */
  public FragmentBackupsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button primaryButton, Button secondaryButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
  public abstract void setBackupItem(BackupItem backupItem);

  public abstract void setViewModel(FragmentBackupsViewModel viewModel);

  @NonNull
  public static FragmentBackupsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
  }
  @NonNull
  public static FragmentBackupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates into root only when attachToRoot is true. The cast throws ClassCastException if
      // the layout's binding is of another class.
      return (FragmentBackupsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_backup_item_buttons, root, attachToRoot, component);
  }
}

/*
 * Wraps the ItemBackupBinding2 layout as a row that shows one backup entry. Rows come from the
 * companion's create, which inflates the layout with the parent supplying layout params. The owner
 * then calls bind for each entry it shows, and bind writes the backups view model and the entry
 * into the binding's item variable before applying them immediately.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.ItemBackupBinding2;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public final class BackupItemViewHolderFour extends BaseBindingViewHolder {
    public static final BackupItemViewHolderFourCompanion companion = new BackupItemViewHolderFourCompanion();
    // The name the adapter reaches the factory by
    public static final BackupItemViewHolderFourCompanion Companion = companion;
    public final ItemBackupBinding2 binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A non-matching view model or item becomes null, so the row renders empty rather than
        // crashing.
        this.binding.setViewModel(viewModel instanceof FragmentBackupsViewModel ? (FragmentBackupsViewModel) viewModel : null);
        this.binding.setItem(item instanceof BackupItem ? (BackupItem) item : null);
        this.binding.executePendingBindings();
    }

    public BackupItemViewHolderFour(ItemBackupBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class BackupItemViewHolderFourCompanion {

        public BackupItemViewHolderFourCompanion() {
        }

        public final BackupItemViewHolderFour create(ViewGroup parent) {
            ItemBackupBinding2 binding = ItemBackupBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BackupItemViewHolderFour(binding);
        }
    }

}

/*
 * Backs a list row that shows one backup entry in the FragmentBackupsBinding2 layout. Rows are
 * built by the companion's create, which inflates the layout without attaching it to the parent.
 * bind then fills the view model and item variables for each entry and applies them immediately.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentBackupsBinding2;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public final class BackupItemViewHolderSix extends BaseBindingViewHolder {
    public static final BackupItemViewHolderSixCompanion companion = new BackupItemViewHolderSixCompanion();
    // The name the adapter reaches the factory by
    public static final BackupItemViewHolderSixCompanion Companion = companion;

    public final FragmentBackupsBinding2 binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // Casting through instanceof means a view model or item of the wrong type is stored as
        // null, which clears that variable rather than keeping the previous row's value.
        this.binding.setViewModel(viewModel instanceof FragmentBackupsViewModel ? (FragmentBackupsViewModel) viewModel : null);
        this.binding.setItem(item instanceof BackupItem ? (BackupItem) item : null);
        this.binding.executePendingBindings();
    }

    public BackupItemViewHolderSix(FragmentBackupsBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class BackupItemViewHolderSixCompanion {

        public BackupItemViewHolderSixCompanion() {
        }

        public final BackupItemViewHolderSix create(ViewGroup parent) {
            FragmentBackupsBinding2 binding = FragmentBackupsBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BackupItemViewHolderSix(binding);
        }
    }

}

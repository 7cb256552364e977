/*
 * Shows one backup entry through the BackupItemBinding layout. The companion's create inflates the
 * row unattached to its parent and wraps it. bind takes the screen's view model and the list item
 * and keeps only a FragmentBackupsViewModel and a BackupItem. It nulls anything else and applies
 * the binding before returning.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.BackupItemBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public final class BackupItemViewHolderTwo extends BaseBindingViewHolder {
    public static final BackupItemViewHolderTwoCompanion companion = new BackupItemViewHolderTwoCompanion();
    // The name the adapter reaches the factory by
    public static final BackupItemViewHolderTwoCompanion Companion = companion;
    public final BackupItemBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentBackupsViewModel ? (FragmentBackupsViewModel) viewModel : null);
        this.binding.setItem(item instanceof BackupItem ? (BackupItem) item : null);
        // Running the bindings now means the row's views already hold the new entry when bind
        // returns, not one frame later.
        this.binding.executePendingBindings();
    }

    public BackupItemViewHolderTwo(BackupItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class BackupItemViewHolderTwoCompanion {

        public BackupItemViewHolderTwoCompanion() {
        }

        public final BackupItemViewHolderTwo create(ViewGroup parent) {
            BackupItemBinding binding = BackupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BackupItemViewHolderTwo(binding);
        }
    }

}

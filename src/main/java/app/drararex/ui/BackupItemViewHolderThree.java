/*
 * Renders one backup entry in a row built from BackupsFragmentBinding. The companion's create
 * inflates the layout and hands the binding to the constructor, which keeps it for bind; the
 * parent supplies layout params but the view is left unattached. bind then assigns the backups
 * view model and the entry and forces the binding to refresh before returning.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.BackupsFragmentBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public final class BackupItemViewHolderThree extends BaseBindingViewHolder {
    public static final BackupItemViewHolderThreeCompanion companion = new BackupItemViewHolderThreeCompanion();
    // The name the adapter reaches the factory by
    public static final BackupItemViewHolderThreeCompanion Companion = companion;
    public final BackupsFragmentBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentBackupsViewModel ? (FragmentBackupsViewModel) viewModel : null);
        // An item that is not a BackupItem is bound as null, so the row shows no entry data.
        this.binding.setItem(item instanceof BackupItem ? (BackupItem) item : null);
        this.binding.executePendingBindings();
    }

    public BackupItemViewHolderThree(BackupsFragmentBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class BackupItemViewHolderThreeCompanion {

        public BackupItemViewHolderThreeCompanion() {
        }

        public final BackupItemViewHolderThree create(ViewGroup parent) {
            BackupsFragmentBinding binding = BackupsFragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BackupItemViewHolderThree(binding);
        }
    }

}

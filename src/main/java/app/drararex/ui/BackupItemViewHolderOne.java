/*
 * Presents one backup entry using the FragmentBackupsBinding layout. The companion's create
 * inflates a detached view sized by the parent and returns a holder around it. Each later bind
 * replaces the view model and the backupItem variable, then runs pending bindings at once so the
 * views show the new entry before the row is drawn.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentBackupsBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public final class BackupItemViewHolderOne extends BaseBindingViewHolder {
    public static final BackupItemViewHolderOneCompanion companion = new BackupItemViewHolderOneCompanion();
    // The name the adapter reaches the factory by
    public static final BackupItemViewHolderOneCompanion Companion = companion;
    public final FragmentBackupsBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentBackupsViewModel ? (FragmentBackupsViewModel) viewModel : null);
        this.binding.setBackupItem(item instanceof BackupItem ? (BackupItem) item : null);
        // Applying now rather than on the next frame keeps a reused row from briefly showing its
        // old entry.
        this.binding.executePendingBindings();
    }

    public BackupItemViewHolderOne(FragmentBackupsBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class BackupItemViewHolderOneCompanion {

        public BackupItemViewHolderOneCompanion() {
        }

        public final BackupItemViewHolderOne create(ViewGroup parent) {
            FragmentBackupsBinding binding = FragmentBackupsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BackupItemViewHolderOne(binding);
        }
    }

}

/*
 * Binds one backup entry to the FragmentBackupsBinding3 layout for a list row. The companion's
 * create inflates the layout against the parent and wraps the binding. bind then sets the backups
 * view model and the entry and forces the binding to apply at once, so a reused row does not show
 * the previous entry's values for a frame.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentBackupsBinding3;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.BackupItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public final class BackupItemViewHolderFive extends BaseBindingViewHolder {
    public static final BackupItemViewHolderFiveCompanion companion = new BackupItemViewHolderFiveCompanion();
    // The name the adapter reaches the factory by
    public static final BackupItemViewHolderFiveCompanion Companion = companion;
    public final FragmentBackupsBinding3 binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // Each cast falls back to null on a type mismatch, which leaves that binding variable
        // empty instead of throwing.
        this.binding.setViewModel(viewModel instanceof FragmentBackupsViewModel ? (FragmentBackupsViewModel) viewModel : null);
        this.binding.setBackupItem(item instanceof BackupItem ? (BackupItem) item : null);
        this.binding.executePendingBindings();
    }

    public BackupItemViewHolderFive(FragmentBackupsBinding3 binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class BackupItemViewHolderFiveCompanion {

        public BackupItemViewHolderFiveCompanion() {
        }

        public final BackupItemViewHolderFive create(ViewGroup parent) {
            // The view is inflated unattached, and the caller adds it.
            FragmentBackupsBinding3 binding = FragmentBackupsBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BackupItemViewHolderFive(binding);
        }
    }

}

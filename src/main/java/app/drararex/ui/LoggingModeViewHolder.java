/*
 * Shows one logging mode as a row through FragmentQuickSelectLoggingModeBinding3. Two static
 * objects build rows. The companion field holds create, which inflates the layout unattached and
 * wraps it, while the separate Companion type's factory forwards to that same companion instance.
 * bind sets the quick-select view model and the mode and applies the binding at once.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentQuickSelectLoggingModeBinding3;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

public final class LoggingModeViewHolder extends BaseBindingViewHolder {
    public static final LoggingModeViewHolderCompanion companion = new LoggingModeViewHolderCompanion();
    // The name and form the adapter reaches the factory by
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final LoggingModeViewHolder factory(ViewGroup parent) {
            // Delegates to the static companion field, so both routes produce identically built
            // holders.
            return companion.create(parent);
        }
    }

    public final FragmentQuickSelectLoggingModeBinding3 binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentQuickSelectLoggingModeViewModel ? (FragmentQuickSelectLoggingModeViewModel) viewModel : null);
        // A value that is not a LoggingMode is bound as null, leaving the row without a mode.
        this.binding.setLoggingMode(item instanceof LoggingMode ? (LoggingMode) item : null);
        this.binding.executePendingBindings();
    }

    public LoggingModeViewHolder(FragmentQuickSelectLoggingModeBinding3 binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class LoggingModeViewHolderCompanion {

        public LoggingModeViewHolderCompanion() {
        }

        public final LoggingModeViewHolder create(ViewGroup parent) {
            FragmentQuickSelectLoggingModeBinding3 binding = FragmentQuickSelectLoggingModeBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoggingModeViewHolder(binding);
        }
    }
}

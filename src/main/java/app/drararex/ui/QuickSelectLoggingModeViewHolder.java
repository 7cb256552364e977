/*
 * Shows one logging mode in a quick-select row through QuickSelectLoggingModeBinding. Rows are
 * built either by companion.create, which inflates the layout against the parent without attaching
 * it, or by Companion.factory, which forwards to that same create. bind sets the quick-select view
 * model and the mode and runs pending bindings, so the row is current when bind returns.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.QuickSelectLoggingModeBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

public final class QuickSelectLoggingModeViewHolder extends BaseBindingViewHolder {
    public static final QuickSelectLoggingModeViewHolderCompanion companion = new QuickSelectLoggingModeViewHolderCompanion();
    // The name and form the adapter reaches the factory by
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final QuickSelectLoggingModeViewHolder factory(ViewGroup parent) {
            // Reads the static companion field, so this path builds holders exactly as create
            // does.
            return companion.create(parent);
        }
    }
    public final QuickSelectLoggingModeBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentQuickSelectLoggingModeViewModel ? (FragmentQuickSelectLoggingModeViewModel) viewModel : null);
        // Items that are not LoggingMode are bound as null, so the row renders without a mode
        // rather than throwing.
        this.binding.setLoggingMode(item instanceof LoggingMode ? (LoggingMode) item : null);
        this.binding.executePendingBindings();
    }

    public QuickSelectLoggingModeViewHolder(QuickSelectLoggingModeBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class QuickSelectLoggingModeViewHolderCompanion {

        public QuickSelectLoggingModeViewHolderCompanion() {
        }

        public final QuickSelectLoggingModeViewHolder create(ViewGroup parent) {
            QuickSelectLoggingModeBinding binding = QuickSelectLoggingModeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new QuickSelectLoggingModeViewHolder(binding);
        }
    }

}

/*
 * Binds one logging-mode choice in a quick-select list. Companion.factory forwards to the shared
 * Factory's create, which inflates the layout and builds the holder with the parent's context.
 * bind then sets the screen's view model and the row's logging mode, and evaluates the binding at
 * once.
 */
package app.drararex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.FragmentQuickSelectLoggingModeBinding;
import za.co.elrebex.triplogbookandroid.models.LoggingMode;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

public final class QuickSelectLoggingModeHolder extends BaseBindingViewHolder {

    public final FragmentQuickSelectLoggingModeBinding binding;
    /**
     * The same context the inflater was built from at creation.
     */
    public final Context context;

    public QuickSelectLoggingModeHolder(FragmentQuickSelectLoggingModeBinding binding, Context context) {
        super(binding);
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A null view model, or one of another type, is set as null rather than causing a
        // ClassCastException.
        binding.setViewModel(viewModel instanceof FragmentQuickSelectLoggingModeViewModel ? (FragmentQuickSelectLoggingModeViewModel)viewModel : null);
        // A null item, or one that is not a logging mode, leaves the row without a mode.
        binding.setLoggingMode(item instanceof LoggingMode ? (LoggingMode)item : null);
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name and form the adapter reaches the factory by
    public static final Companion Companion = new Companion();

    /**
     * Has just one method, which delegates to the static Factory. The adapter-facing name and the
     * direct Factory path therefore build identical holders.
     */
    public static final class Companion {
        public final QuickSelectLoggingModeHolder factory(ViewGroup parent) {
            return factory.create(parent);
        }
    }

    public static final class Factory {

        public final QuickSelectLoggingModeHolder create(ViewGroup parent) {
            // attachToRoot is false, so the parent lends only layout parameters.
            FragmentQuickSelectLoggingModeBinding itemBinding = FragmentQuickSelectLoggingModeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new QuickSelectLoggingModeHolder(itemBinding, parent.getContext());
        }

    }

}

/*
 * Shows one auto-logging error row through a generated data binding. The companion inflates the
 * layout and wraps it, bind pushes the screen's view model and the row's error into the binding,
 * and syncModel later hands that bound error back to the view model. syncModel therefore acts only
 * after bind has set a matching view model.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentAutoLoggingErrorBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.AutoLoggingError;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel;

public final class AutoLoggingErrorViewHolder extends BaseBindingViewHolder {
    public static final AutoLoggingErrorViewHolderCompanion companion = new AutoLoggingErrorViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final AutoLoggingErrorViewHolderCompanion Companion = companion;

    public final FragmentAutoLoggingErrorBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentAutoLoggingErrorViewModel ? (FragmentAutoLoggingErrorViewModel) viewModel : null);
        // Items of another type are bound as null rather than failing the cast, so syncModel can
        // pass a null error on.
        this.binding.setAutoLoggingError(item instanceof AutoLoggingError ? (AutoLoggingError) item : null);
        this.binding.executePendingBindings();
    }

    // Hands the bound error back to the bound view model, if any
    public final void syncModel() {
        FragmentAutoLoggingErrorViewModel model = this.binding.getViewModel();
        if (model != null) {
            model.syncAutoLoggingError(this.binding.getAutoLoggingError());
        }
    }

    public AutoLoggingErrorViewHolder(FragmentAutoLoggingErrorBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class AutoLoggingErrorViewHolderCompanion {

        public AutoLoggingErrorViewHolderCompanion() {
        }

        public final AutoLoggingErrorViewHolder create(ViewGroup parent) {
            // attachToRoot is false, so the row takes layout params from parent without being
            // added to it.
            FragmentAutoLoggingErrorBinding binding = FragmentAutoLoggingErrorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AutoLoggingErrorViewHolder(binding);
        }
    }
}

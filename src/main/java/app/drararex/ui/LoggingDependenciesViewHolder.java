/*
 * Shows one logging dependency as a row through AbstractLoggingDependenciesBinding. Its companion
 * offers two entry points, factory and create, and factory just forwards to create. create
 * inflates the layout unattached to the parent and wraps it. bind then sets the dependencies view
 * model and the dependency and applies them immediately.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.AbstractLoggingDependenciesBinding;
import app.ui.library.BaseBindingViewHolder;
import app.model2.LoggingDependency;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;

public final class LoggingDependenciesViewHolder extends BaseBindingViewHolder {
    public static final LoggingDependenciesViewHolderCompanion companion = new LoggingDependenciesViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final LoggingDependenciesViewHolderCompanion Companion = companion;
    public final AbstractLoggingDependenciesBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentLoggingDependenciesViewModel ? (FragmentLoggingDependenciesViewModel) viewModel : null);
        // A non-matching item or view model is bound as null instead of failing the cast.
        this.binding.setLoggingDependencies(item instanceof LoggingDependency ? (LoggingDependency) item : null);
        this.binding.executePendingBindings();
    }

    public LoggingDependenciesViewHolder(AbstractLoggingDependenciesBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class LoggingDependenciesViewHolderCompanion {

        public LoggingDependenciesViewHolderCompanion() {
        }

        /**
         * Returns exactly what create returns, a new holder on each call, so either name can be
         * used.
         */
        public final LoggingDependenciesViewHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final LoggingDependenciesViewHolder create(ViewGroup parent) {
            AbstractLoggingDependenciesBinding binding = AbstractLoggingDependenciesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoggingDependenciesViewHolder(binding);
        }
    }

}

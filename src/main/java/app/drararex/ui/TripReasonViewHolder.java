/*
 * Shows one trip reason as a list row through TripReasonsFragmentBinding. The shared companion's
 * factory forwards to create, which inflates the layout detached from the parent and wraps it in a
 * new holder. bind then stores the trip-reasons view model and the reason in the binding and runs
 * pending bindings, so the row matches the reason at once.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.TripReasonsFragmentBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.TripReason;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel;

public final class TripReasonViewHolder extends BaseBindingViewHolder {
    public static final TripReasonViewHolderCompanion companion = new TripReasonViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final TripReasonViewHolderCompanion Companion = companion;
    public final TripReasonsFragmentBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentTripReasonsViewModel ? (FragmentTripReasonsViewModel) viewModel : null);
        // A value that is not a TripReason is bound as null, leaving the row empty.
        this.binding.setItem(item instanceof TripReason ? (TripReason) item : null);
        this.binding.executePendingBindings();
    }

    public TripReasonViewHolder(TripReasonsFragmentBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class TripReasonViewHolderCompanion {

        public TripReasonViewHolderCompanion() {
        }

        public final TripReasonViewHolder factory(ViewGroup parent) {
            // Gives the same kind of new holder that create returns.
            return create(parent);
        }

        public final TripReasonViewHolder create(ViewGroup parent) {
            TripReasonsFragmentBinding binding = TripReasonsFragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TripReasonViewHolder(binding);
        }
    }

}

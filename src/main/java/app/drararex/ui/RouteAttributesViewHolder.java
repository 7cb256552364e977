/*
 * Displays one set of route attributes as a row using RouteAttributesBinding. Both static names
 * lead to one companion instance, whose factory delegates to create. create inflates the layout
 * with the parent supplying layout params but does not attach it. bind writes the route-attributes
 * view model and the attributes into the binding and applies them before returning.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.RouteAttributesBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.RouteAttributes;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel;

public final class RouteAttributesViewHolder extends BaseBindingViewHolder {
    public static final RouteAttributesViewHolderCompanion companion = new RouteAttributesViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final RouteAttributesViewHolderCompanion Companion = companion;

    public final RouteAttributesBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentRouteAttributesViewModel ? (FragmentRouteAttributesViewModel) viewModel : null);
        // Non-matching types are bound as null, which blanks the row rather than throwing a cast
        // exception.
        this.binding.setRouteAttributes(item instanceof RouteAttributes ? (RouteAttributes) item : null);
        this.binding.executePendingBindings();
    }

    public RouteAttributesViewHolder(RouteAttributesBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class RouteAttributesViewHolderCompanion {

        public RouteAttributesViewHolderCompanion() {
        }

        public final RouteAttributesViewHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final RouteAttributesViewHolder create(ViewGroup parent) {
            // attachToRoot is false, so adding the view to the parent is left to the caller.
            RouteAttributesBinding binding = RouteAttributesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RouteAttributesViewHolder(binding);
        }
    }
}

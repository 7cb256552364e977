/*
 * Binds one place row in a list. The factory inflates the row layout into a new holder, and bind
 * then gives the screen's view model and the row's item to the generated binding. Each create or
 * factory call inflates a new view.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.PlacesBindingBase;
import za.co.elrebex.triplogbookandroid.models.Place;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;

public final class PlacesHolder extends BaseBindingViewHolder {

    public final PlacesBindingBase binding;

    public PlacesHolder(PlacesBindingBase binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A view model of any other type, or null, leaves the binding's view model null instead of
        // throwing a cast error.
        binding.setViewModel(viewModel instanceof FragmentPlacesViewModel ? (FragmentPlacesViewModel)viewModel : null);
        binding.setPlace(item instanceof Place ? (Place)item : null);
        // Applies the values now rather than on a later pass, so a reused row shows this place
        // straight away.
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final PlacesHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final PlacesHolder create(ViewGroup parent) {
            // With attachToRoot false the parent only supplies layout parameters; the caller adds
            // the view.
            PlacesBindingBase itemBinding = PlacesBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PlacesHolder(itemBinding);
        }

    }

}

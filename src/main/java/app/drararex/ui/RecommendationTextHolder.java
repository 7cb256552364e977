/*
 * Binds a text row in the recommendation list whose item is a plain string used as the title. The
 * factory inflates RecommendationFragmentBinding and returns a new holder. bind sets the
 * recommendation view model and the title, then evaluates the binding at once.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.RecommendationFragmentBinding;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public final class RecommendationTextHolder extends BaseBindingViewHolder {

    public final RecommendationFragmentBinding binding;

    public RecommendationTextHolder(RecommendationFragmentBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A view model that is null or of another type is passed on as null.
        binding.setViewModel(viewModel instanceof FragmentRecommendationViewModel ? (FragmentRecommendationViewModel)viewModel : null);
        // Only a String is used as the title. Any other item, such as a number, gives a null title
        // rather than its text.
        binding.setTitle(item instanceof String ? (String)item : null);
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final RecommendationTextHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final RecommendationTextHolder create(ViewGroup parent) {
            // attachToRoot is false, so the parent supplies layout parameters but does not receive
            // the view.
            RecommendationFragmentBinding itemBinding = RecommendationFragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecommendationTextHolder(itemBinding);
        }

    }

}

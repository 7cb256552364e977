/*
 * Binds one recommendation row. The factory inflates FragmentRecommendationBinding2 and wraps it
 * in a new holder, with factory as an alias of create. bind then gives the binding the
 * recommendation screen's view model and the row's recommendation, and evaluates it immediately so
 * the displayed values match this position.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.FragmentRecommendationBinding2;
import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public final class RecommendationHolder extends BaseBindingViewHolder {

    public final FragmentRecommendationBinding2 binding;

    public RecommendationHolder(FragmentRecommendationBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // Null, or a view model of another type, becomes null instead of causing a cast failure.
        binding.setViewModel(viewModel instanceof FragmentRecommendationViewModel ? (FragmentRecommendationViewModel)viewModel : null);
        // A null item, or one that is not a recommendation, sets the recommendation to null.
        binding.setRecommendation(item instanceof Recommendation ? (Recommendation)item : null);
        // Evaluates the bindings at once, so the row never briefly shows an earlier
        // recommendation.
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final RecommendationHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final RecommendationHolder create(ViewGroup parent) {
            // The view is inflated without being attached; the parent is used only for its layout
            // parameters.
            FragmentRecommendationBinding2 itemBinding = FragmentRecommendationBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecommendationHolder(itemBinding);
        }

    }

}

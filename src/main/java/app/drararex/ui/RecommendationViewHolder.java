/*
 * Presents one recommendation as a row through RecommendationItemBinding. The companion is
 * reachable as both companion and Companion, and its factory simply forwards to create. create
 * inflates the layout unattached to the parent and wraps it. bind sets the recommendation view
 * model and item, then applies the binding immediately.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.RecommendationItemBinding;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public final class RecommendationViewHolder extends BaseBindingViewHolder {
    public static final RecommendationViewHolderCompanion companion = new RecommendationViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final RecommendationViewHolderCompanion Companion = companion;
    public final RecommendationItemBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentRecommendationViewModel ? (FragmentRecommendationViewModel) viewModel : null);
        // A value of another type is bound as null, so the row shows no recommendation instead of
        // failing the cast.
        this.binding.setItem(item instanceof Recommendation ? (Recommendation) item : null);
        this.binding.executePendingBindings();
    }

    public RecommendationViewHolder(RecommendationItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class RecommendationViewHolderCompanion {

        public RecommendationViewHolderCompanion() {
        }

        public final RecommendationViewHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final RecommendationViewHolder create(ViewGroup parent) {
            RecommendationItemBinding binding = RecommendationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Each call returns a new holder around a freshly inflated view; none are cached.
            return new RecommendationViewHolder(binding);
        }
    }

}

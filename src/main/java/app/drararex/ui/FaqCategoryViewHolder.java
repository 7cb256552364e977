/*
 * Presents one FAQ category as a list row using the FaqItemBinding2 layout. The companion's create
 * inflates the layout against the parent without attaching it and wraps the binding. bind stores
 * the FAQ view model and the category in the binding, then applies them at once.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FaqItemBinding2;
import app.ui.library.BaseBindingViewHolder;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.models.FAQCategory;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel;

public final class FaqCategoryViewHolder extends BaseBindingViewHolder {
    public static final FaqCategoryViewHolderCompanion companion = new FaqCategoryViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final FaqCategoryViewHolderCompanion Companion = companion;

    public final FaqItemBinding2 binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentFAQViewModel ? (FragmentFAQViewModel) viewModel : null);
        // An item that is not a FAQCategory is bound as null, and so is a view model of another
        // type, so the row renders empty rather than throwing.
        this.binding.setItem(item instanceof FAQCategory ? (FAQCategory) item : null);
        this.binding.executePendingBindings();
    }

    public FaqCategoryViewHolder(FaqItemBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class FaqCategoryViewHolderCompanion {

        public FaqCategoryViewHolderCompanion() {
        }

        public final FaqCategoryViewHolder create(ViewGroup parent) {
            FaqItemBinding2 binding = FaqItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FaqCategoryViewHolder(binding);
        }
    }

}

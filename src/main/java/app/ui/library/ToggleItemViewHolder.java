/*
 * Row holder for view type 9010. It inflates the compact settings layout and binds the item with
 * the view model as its settings actions.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ArticleSettingsCompactBinding;
import androidx.lifecycle.ViewModel;

public final class ToggleItemViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final ArticleSettingsCompactBinding binding;

    public ToggleItemViewHolder(ArticleSettingsCompactBinding binding) {
        super(binding);
        this.binding=binding;
    }

    public static final class Factory {
        public final ToggleItemViewHolder create(ViewGroup parent){
            ArticleSettingsCompactBinding itemBinding=ArticleSettingsCompactBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new ToggleItemViewHolder(itemBinding);
        }
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position){
        // A view model that does not implement ToggleListener gives null, so no toggle handler is
        // bound.
        binding.setSettingsActions(viewModel instanceof ToggleListener ? (ToggleListener) viewModel : null);
        binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
        // Runs the bindings at once so the recycled row shows this item's state.
        binding.executePendingBindings();
    }

}

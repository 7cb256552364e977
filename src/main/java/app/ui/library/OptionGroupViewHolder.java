/*
 * Row holder for view type 9005. It inflates the article actions layout and binds the item with
 * the view model as its option listener.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ArticleActionsBinding;
import androidx.lifecycle.ViewModel;

public final class OptionGroupViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final ArticleActionsBinding binding;

    public OptionGroupViewHolder(ArticleActionsBinding binding) {
        super(binding);
        this.binding=binding;
    }

    public static final class Factory {
        public final OptionGroupViewHolder create(ViewGroup parent){
            ArticleActionsBinding itemBinding=ArticleActionsBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new OptionGroupViewHolder(itemBinding);
        }
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position){
        // Null unless the view model implements OptionSelectListener, so a plain view model leaves
        // no option listener bound.
        binding.setOptionListener(viewModel  instanceof OptionSelectListener ? (OptionSelectListener) viewModel : null);
        binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
        // Executes now so the row's views reflect this item before it is drawn.
        binding.executePendingBindings();
    }

}

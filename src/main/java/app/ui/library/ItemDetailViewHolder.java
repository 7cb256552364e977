/*
 * Row holder for view type 9007. It inflates the compact article layout and binds the item
 * together with the view model as its card actions.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ArticleCompactBinding;
import androidx.lifecycle.ViewModel;

public final class ItemDetailViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final ArticleCompactBinding binding;

    public ItemDetailViewHolder(ArticleCompactBinding binding){
        super(binding);
        this.binding=binding;
    }

    public static final class Factory {
        public final ItemDetailViewHolder create(ViewGroup parent){
            ArticleCompactBinding itemBinding=ArticleCompactBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new ItemDetailViewHolder(itemBinding);
        }
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position){
        // A view model that does not implement ItemActionListener binds as null, so the card gets
        // no action handler.
        binding.setCardActions(viewModel instanceof ItemActionListener ? (ItemActionListener) viewModel : null);
        binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
        // Applied immediately so a recycled card shows the new item at once.
        binding.executePendingBindings();
    }

}

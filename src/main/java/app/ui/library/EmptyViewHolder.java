/*
 * Row holder for view type 9008. It inflates the minimal article layout with no thumbnail and
 * binds only the item when it is a SettingModel.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ArticleMinimalBinding;
import androidx.lifecycle.ViewModel;

public final class EmptyViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final ArticleMinimalBinding binding;

    public EmptyViewHolder(ArticleMinimalBinding binding) {
        super(binding);
        this.binding=binding;
    }

    public static final class Factory {
        public final EmptyViewHolder create(ViewGroup parent){
            // Inflated without attaching, as RecyclerView attaches rows itself.
            ArticleMinimalBinding itemBinding=ArticleMinimalBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new EmptyViewHolder(itemBinding);
        }
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position){
        // The thumbnail is null on every bind, so nothing from a previous item carries over.
        binding.setThumbnail(null);
        binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
        binding.executePendingBindings();
    }

}

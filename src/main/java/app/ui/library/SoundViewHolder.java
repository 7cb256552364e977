/*
 * Row holder for view type 9006. It inflates the article detail layout and binds the item, passing
 * the view model as its author variable when it implements SettingsListener.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ArticleDetailBinding;
import androidx.lifecycle.ViewModel;

public final class SoundViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final ArticleDetailBinding binding;

    public SoundViewHolder(ArticleDetailBinding binding) {
        super(binding);
        this.binding=binding;
    }

   public static final class Factory {
      public final SoundViewHolder create(ViewGroup parent){
         // attachToParent is false: RecyclerView adds the row to its parent itself.
         ArticleDetailBinding itemBinding=ArticleDetailBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
         return new SoundViewHolder(itemBinding);
      }
   }

    @Override
    public void bind(ViewModel viewModel, Object item, int position){
       binding.setAuthor(viewModel instanceof SettingsListener ? (SettingsListener) viewModel : null);
       binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
       // Applies pending changes immediately so a recycled row updates before drawing.
       binding.executePendingBindings();
   }

}

/*
 * Row holder for view type 9003. It inflates the button layout and binds the view model as it is,
 * plus the item when it is a SettingModel.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ButtonBinding;
import androidx.lifecycle.ViewModel;

public final class ButtonViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final ButtonBinding binding;

    public ButtonViewHolder(ButtonBinding binding) {
        super(binding);
        this.binding=binding;
    }

    public static final class Factory {
        public final ButtonViewHolder create(ViewGroup parent){
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            ButtonBinding itemBinding=ButtonBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new ButtonViewHolder(itemBinding);
        }
    }

    @Override
        public void bind(ViewModel viewModel, Object item, int position){
            binding.setViewModel(viewModel);
            binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
            // Applies the bindings now so a recycled row never shows the previous item's values.
            binding.executePendingBindings();
        }

}

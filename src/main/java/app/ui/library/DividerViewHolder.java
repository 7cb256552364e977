/*
 * Row holder for view type 9002. It inflates the divider layout, leaves its listener empty and
 * binds the item when it is a SettingModel, otherwise null.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DividerBinding;
import androidx.lifecycle.ViewModel;

public final class DividerViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final DividerBinding binding;

    public DividerViewHolder(DividerBinding binding) {
        super(binding);
        this.binding=binding;
    }

    public static final class Factory {
        public final DividerViewHolder create(ViewGroup parent){
            DividerBinding itemBinding=DividerBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new DividerViewHolder(itemBinding);
        }
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position){
        // No listener is ever bound for dividers; this variable is always null.
        binding.setListener(null);
        binding.setArticle(item instanceof SettingModel ? (SettingModel) item : null);
        // Forces the bound values onto the views immediately rather than on the next frame.
        binding.executePendingBindings();
    }

}

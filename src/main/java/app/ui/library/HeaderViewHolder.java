/*
 * Row holder for view type 9001. It inflates the header layout and binds the row's SettingModel,
 * with its listener always null and the view model unused.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.HeaderBinding;
import androidx.lifecycle.ViewModel;

public final class HeaderViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final HeaderBinding binding;

    public HeaderViewHolder(HeaderBinding binding) {
        super(binding);
        this.binding=binding;
    }

    public static final class Factory {
        public final HeaderViewHolder create(ViewGroup parent){
            HeaderBinding itemBinding=HeaderBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new HeaderViewHolder(itemBinding);
        }
    }

        @Override
        public void bind (ViewModel vm, Object data,int position){
            binding.setListener(null);
            // Any item that is not a SettingModel, including null, binds as null.
            binding.setArticle(data instanceof SettingModel ? (SettingModel) data : null);
            // Pushes the new values now instead of waiting for the next frame.
            binding.executePendingBindings();
        }
        }

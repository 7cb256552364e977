/*
 * Row holder for view type 9004. It inflates the title layout and binds only the item, as a
 * SettingModel or null, with the listener left null.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.TitleBinding;
import androidx.lifecycle.ViewModel;

public final class TitleViewHolder extends BaseBindingViewHolder {

    public static final Factory FACTORY = new Factory();

    public final TitleBinding binding;

    public TitleViewHolder(TitleBinding typeBinding) {
        super(typeBinding);
        this.binding = typeBinding;
    }

    public static final class Factory {
        public final TitleViewHolder create(ViewGroup parent) {
            // Not attached here; RecyclerView attaches the returned row later.
            TitleBinding itemBinding = TitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TitleViewHolder(itemBinding);
        }
    }

    @Override
    public void bind(ViewModel viewModel, Object data, int position) {
        binding.setListener(null);
        binding.setArticle(data instanceof SettingModel ? (SettingModel) data : null);
        // Flushes the bindings now instead of on the next frame.
        binding.executePendingBindings();
    }
}

/*
 * Base row holder for data-binding layouts. Subclasses push the shared view model, the row's item
 * and its position into their own binding in bind.
 */
package app.ui.library;

import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The holder's itemView is whatever binding.getRoot() returns.
     */
    public BaseBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    public abstract void bind(ViewModel vm, Object data, int position);
}

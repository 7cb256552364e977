package app.ui.library;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseBindingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The holder's itemView is whatever binding.v() returns.
     */
    public BaseBindingViewHolder(c0.n_2 binding) {
        super(binding.v());
    }

    /**
     * vm and data may be null or of any type, and subclasses must cope.
     */
    public abstract void bind(t0.u_2 vm, Object data, int position);
}

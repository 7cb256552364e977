package ui.clicks;

import android.view.View;

/**
 * Helper listener that forwards position-aware click callbacks.
 */
public final class IndexedClickListener implements View.OnClickListener {

    /**
     * Position is fixed at construction, so a view bound to a new position needs a new listener.
     */
    public final ItemClickCallback callback;
    public final int position;

    public IndexedClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the position captured at construction; a null callback throws here.
        callback.onItemClick(position, v);
    }

    /**
     * Callback interface receiver for item click events.
     */
    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }
}

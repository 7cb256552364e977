/*
 * Forwards a view click to a handler along with the position fixed when the listener was built, so
 * one handler can serve many items.
 */
package listeners;

import android.view.View;

public final class ItemClickAdapter implements View.OnClickListener {

    public final int position;
    public final ClickHandler handler;

    public ItemClickAdapter(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Passes the stored position, not one looked up from the clicked view.
        handler.onItemClick(position, view);
    }

    public interface ClickHandler {
        void onItemClick(int position, View view);
    }

}

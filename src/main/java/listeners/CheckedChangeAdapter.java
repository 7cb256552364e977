/*
 * Turns a compound-button check change into a call that carries a fixed position, so one handler
 * can serve many rows and tell them apart.
 */
package listeners;

import android.widget.CompoundButton;

public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed at construction, so a listener moved to another position must be replaced.
     */
    public final int position;
    public final CheckedHandler handler;

    public CheckedChangeAdapter(CheckedHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked
    ) {
        // A null handler makes this throw a NullPointerException on the first change.
        handler.onItemChecked(position, buttonView, isChecked);
    }
    public interface CheckedHandler {
        void onItemChecked(
                int position,
                CompoundButton button,
                boolean isChecked
        );
    }
}

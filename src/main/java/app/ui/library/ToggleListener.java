package app.ui.library;

/**
 * Handed to rows of view type 9010 only when the view model implements it.
 */
public interface ToggleListener {
    public void onToggleChanged(String title,boolean newValue);
}

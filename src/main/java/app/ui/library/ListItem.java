/*
 * Entries give a view type for holder choice and a content check for diffing.
 */
package app.ui.library;

public interface ListItem {

    public int getViewType();

    public boolean isContentSame(ListItem newItem);

}

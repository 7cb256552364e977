/*
 * Item callback for BaseListAdapter's differ. Two entries are the same item when equals says so,
 * and their contents match when the old item's isContentSame accepts the new one.
 */
package app.ui.library;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class DiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Every list entry must implement ListItem, or the cast throws.
        return this.isSameItem((ListItem) oldItem, (ListItem) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return this.isSameContent((ListItem) oldItem, (ListItem) newItem);
    }

    public boolean isSameItem(ListItem oldItem, ListItem newItem) {
        return Objects.equals(oldItem, newItem);
    }

    public boolean isSameContent(ListItem oldItem, ListItem newItem) {
        return oldItem.isContentSame(newItem);
    }

}

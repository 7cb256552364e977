/*
 * Paging counterpart of BaseListAdapter: PagingDataAdapter supplies items page by page, and
 * subclasses create and fill the holders. All instances share one static item callback, which
 * compares items with equals and contents with ListItem.isContentSame. View types come from each
 * item's getViewType, and a null item, such as a placeholder not yet loaded, maps to type 0.
 */
package app.ui.library;

import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public abstract class BasePagingAdapter extends PagingDataAdapter {

    public static final Companion Companion;
    /**
     * Built in the static block, which runs when the class is initialised and so before any
     * constructor passes it to the superclass.
     */
    public static final DiffUtil.ItemCallback diffCallback;

    public BasePagingAdapter() {
        super(diffCallback);
    }

    public abstract BaseBindingViewHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(BaseBindingViewHolder holder, int index);

    public void bindHolder(BaseBindingViewHolder holder, int index) {
        this.bindItem(holder, index);
    }

    /**
     * RecyclerView passes an empty payload list for a full rebind. For a non-empty list, a partial
     * update, nothing is rebound here, so subclasses handle payloads by overriding this.
     */
    public void bindHolderWithPayloads(BaseBindingViewHolder holder, int index, List payloads) {
        if (payloads.isEmpty()) {
            this.bindHolder(holder, index);
        }

    }

    @Override
    public BaseBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item=(ListItem)this.getItem(position);
        return item != null ? item.getViewType() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((BaseBindingViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        this.bindHolderWithPayloads((BaseBindingViewHolder) holder, position, payloads);
    }

    public static final class Companion{

        public Companion(){
        }
    }

    static{
        Companion = new Companion();
        diffCallback= new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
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
        };
    }

}

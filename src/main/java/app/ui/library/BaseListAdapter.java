/*
 * Adapter base that keeps its rows in an AsyncListDiffer. submitItems hands a new list to the
 * differ, which diffs it in the background with DiffCallback and then dispatches the changes to
 * this adapter. Item count, view types and binding all read the differ's current list. Creating
 * and binding holders is left to subclasses, and initDiffer must run before any list is submitted.
 */
package app.ui.library;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    public final DiffCallback diffCallback;
    /**
     * Stays null until initDiffer runs. Every method below treats a null differ as an empty list.
     */
    public AsyncListDiffer differ;

    public BaseListAdapter(){
        this.diffCallback=new DiffCallback();
    }

    public final void initDiffer() {
        this.differ = new AsyncListDiffer(this, this.diffCallback);
    }

    public abstract BaseBindingViewHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(BaseBindingViewHolder holder, int position);

    public final AsyncListDiffer getDiffer() {
        return this.differ;
    }

    public void bindHolder(BaseBindingViewHolder holder, int position) {
        this.bindItem(holder, position);
    }

    @Override
    public BaseBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    /**
     * Before initDiffer the list is dropped without error, and the adapter keeps reporting zero
     * rows.
     */
    public final void submitItems(List viewModelList){
        AsyncListDiffer differ;
        differ=this.differ;
        if(differ != null){
            differ.submitList(viewModelList);
        }
    }

    @Override
    public int getItemCount() {
        List differList;
        AsyncListDiffer differ=this.differ;
        if(differ != null){
            differList=differ.getCurrentList();
            if(differList != null){
                return differList.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        List differList;
        ListItem item;
        AsyncListDiffer differ=this.differ;
        if(differ != null){
            differList=differ.getCurrentList();
            if(differList != null){
                // Every entry in the list must implement ListItem, or this cast throws.
                item=(ListItem) differList.get(position);
                if(item != null){
                    return item.getViewType();
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index){
        this.bindHolder((BaseBindingViewHolder) holder, index);
    }

}

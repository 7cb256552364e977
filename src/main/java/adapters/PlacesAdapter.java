/*
 * Lists places in a RecyclerView. Every view type gets the same holder, and bindItem gives it the
 * view model, the row from the differ's current list and the row's position.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.PlacesHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;

public final class PlacesAdapter extends BaseListAdapter {
    public final FragmentPlacesViewModel viewModel;

    public PlacesAdapter(@NonNull FragmentPlacesViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // If either the differ or its current list is null, the holder is still bound, with a null
        // item.
        if (differ != null && (list = differ.getCurrentList()) != null) {
            item = (ListItem) list.get(position);
        } else {
            item = null;
        }
        holder.bind(viewModel, item, position);
    }

    @NotNull
    @Override
    public BaseBindingViewHolder createHolder(@NotNull ViewGroup parent, int viewType) {
        // viewType is ignored, so adding a second row layout would need a branch here.
        return PlacesHolder.Companion.factory(parent);
    }


}

/*
 * Lists vehicles in a RecyclerView. Every view type gets one vehicle holder, and bindItem binds it
 * with the view model, the row at its position in the differ's current list and the position.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.VehicleViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehiclesViewModel;

public final class VehiclesAdapter extends BaseListAdapter{
    public final FragmentVehiclesViewModel viewModel;

    public VehiclesAdapter(@NonNull FragmentVehiclesViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // If the differ or its current list is missing, bind still runs, with a null item.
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
        // One holder for every view type, so viewType has no effect here.
        return VehicleViewHolder.Companion.factory(parent);
    }

}

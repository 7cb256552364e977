/*
 * Lists route attributes. Every view type gets the same holder. bindItem passes the view model,
 * the row from the differ's current list and the position, so each row can reach the shared view
 * model.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.RouteAttributesViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel;

public final class RouteAttributesAdapter extends BaseListAdapter {
    public final FragmentRouteAttributesViewModel viewModel;

    public RouteAttributesAdapter(@NonNull FragmentRouteAttributesViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // A null differ or null current list yields a null item for bind; a position past the
        // list's end throws from List.get.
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
        // One holder class serves every view type.
        return RouteAttributesViewHolder.Companion.factory(parent);
    }

}

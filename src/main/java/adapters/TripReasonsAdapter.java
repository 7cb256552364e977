/*
 * Lists trip reasons. Every view type gets the same holder, and bindItem binds it with the view
 * model, the item at its position in the differ's current list and the position.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.TripReasonViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel;

public final class TripReasonsAdapter extends BaseListAdapter {
    public final FragmentTripReasonsViewModel viewModel;


    public TripReasonsAdapter(@NonNull FragmentTripReasonsViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // Both the differ and its current list may be null; either case binds a null item instead
        // of throwing.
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
        // viewType is ignored, so every row uses the trip reason layout.
        return TripReasonViewHolder.Companion.factory(parent);
    }

}

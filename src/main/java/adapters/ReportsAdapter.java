/*
 * Lists reports in a RecyclerView. Every view type gets the same report row holder, and bindItem
 * binds it with the view model, the row at its position in the differ's current list and the
 * position.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.recyclers.viewholders.ReportItemViewHolder;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel;

public final class ReportsAdapter extends BaseListAdapter {
    public final FragmentReportsViewModel viewModel;

    public ReportsAdapter(@NonNull FragmentReportsViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // With no differ or current list, the holder is bound with a null item rather than
        // skipped.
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
        // viewType is not consulted, so all report rows share this one layout.
        return ReportItemViewHolder.Companion.factory(parent);
    }



}

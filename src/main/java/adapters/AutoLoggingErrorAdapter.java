/*
 * Shows auto-logging error entries in a RecyclerView, using one view holder type for every row.
 * Each holder is handed the shared view model plus the row's ListItem from the base adapter's
 * differ. The constructor must call initDiffer before any binding, since bindItem reads the
 * differ's current list. Each time a holder is attached to the window it is asked to sync with its
 * model, so its state is refreshed on every attach and not only on bind.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.drararex.ui.AutoLoggingErrorViewHolder;
import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAutoLoggingErrorViewModel;

public final class AutoLoggingErrorAdapter extends BaseListAdapter {
    private final FragmentAutoLoggingErrorViewModel viewModel;

    public AutoLoggingErrorAdapter(FragmentAutoLoggingErrorViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(BaseBindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AsyncListDiffer listDiffer = getDiffer();
        List list;
        // If the differ or its list is absent, the holder is bound with a null item. Otherwise
        // position must lie inside the current list, or List.get throws.
        holder.bind(this.viewModel, (listDiffer == null || (list = listDiffer.getCurrentList()) == null) ? null : (ListItem) list.get(position), position);
    }

    @Override
    public BaseBindingViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return AutoLoggingErrorViewHolder.Companion.create(parent);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // super runs first so the base adapter's attach handling completes before the holder
        // syncs. Holders of other types are left untouched.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof AutoLoggingErrorViewHolder) {
            ((AutoLoggingErrorViewHolder) holder).syncModel();
        }
    }
}

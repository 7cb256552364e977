package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.d_2;

import app.drararex.ui.LocalLogViewHolder;
import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;

import java.util.List;

import app.util2.j_2;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLocalLogViewModel;

/**
 * Every log row uses LocalLogViewHolder.
 */
public final class LocalLogAdapter extends BaseListAdapter {
    private final FragmentLocalLogViewModel viewModel;

    public LocalLogAdapter(FragmentLocalLogViewModel viewModel) {
        j_2.k(viewModel, "viewModel");
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(BaseBindingViewHolder holder, int position) {
        j_2.k(holder, "holder");
        d_2 listDiffer = getDiffer();
        List list;
        // Passes a null item when there is no differ or no list.
        holder.bind(this.viewModel, (listDiffer == null || (list = listDiffer.a()) == null) ? null : (ListItem) list.get(position), position);
    }

    @Override
    public BaseBindingViewHolder createHolder(ViewGroup parent, int viewType) {
        j_2.k(parent, "parent");
        return LocalLogViewHolder.Companion.create(parent);
    }
}

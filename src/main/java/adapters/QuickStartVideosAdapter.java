/*
 * Lists quick-start videos. createHolder chooses between two holder layouts by view type, and
 * bindItem binds the holder with the view model, the row at its position (or null without a differ
 * or list) and the position.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.QuickStartVideoAltHolder;
import app.drararex.ui.QuickStartVideoHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;

public final class QuickStartVideosAdapter extends BaseListAdapter {
    public final FragmentQuickStartVideosViewModel viewModel;

    public QuickStartVideosAdapter(FragmentQuickStartVideosViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // Reads the row from the differ's current list; a position beyond its end makes List.get
        // throw.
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
        // Only type 1 gets the standard holder. Every other value, including 0 and unknown types,
        // falls back to the alt holder rather than throwing.
        return viewType == 1 ? QuickStartVideoHolder.Companion.factory(parent) : QuickStartVideoAltHolder.Companion.factory(parent);
    }

}

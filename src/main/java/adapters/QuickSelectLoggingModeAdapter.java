/*
 * Backs the quick-select logging mode list. createHolder turns view types 0, 1 and 2 into three
 * distinct holders and throws for anything else. bindItem binds each holder with the view model,
 * the row at its position in the differ's current list and the position itself.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.LoggingModeViewHolder;
import app.drararex.ui.QuickSelectLoggingModeHolder;
import app.drararex.ui.QuickSelectLoggingModeViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel;

public final class QuickSelectLoggingModeAdapter extends BaseListAdapter {
    public final FragmentQuickSelectLoggingModeViewModel viewModel;

    public QuickSelectLoggingModeAdapter(@NonNull FragmentQuickSelectLoggingModeViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // A null differ or list still leads to a bind call, just with a null item.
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
        BaseBindingViewHolder viewHolder;
        // Exactly three view types are supported, and each maps to its own holder class.
        switch(viewType) {
            case 0:
                QuickSelectLoggingModeHolder.Companion companionObject0 = QuickSelectLoggingModeHolder.Companion;
                viewHolder = companionObject0.factory(parent);
                break;
            case 1:
                QuickSelectLoggingModeViewHolder.Companion companionObject1 = QuickSelectLoggingModeViewHolder.Companion;
                viewHolder = companionObject1.factory(parent);
                break;
            case 2:
                app.drararex.ui.LoggingModeViewHolder.Companion companionObject2 = app.drararex.ui.LoggingModeViewHolder.Companion;
                viewHolder = companionObject2.factory(parent);
                break;
            default:
                // Any other type, negative ones included, throws the checked Exception through
                // rethrowUnchecked. Writing throw before the call marks the branch as ending, so
                // viewHolder is definitely assigned afterwards.
                throw rethrowUnchecked(new Exception("Logging Mode View holder not catered for."));
        }

        return viewHolder;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because generic casts are erased, no cast happens at run time. The Exception leaves
        // unchanged even though createHolder declares no checked exceptions.
        throw (T) thrown;
    }
}

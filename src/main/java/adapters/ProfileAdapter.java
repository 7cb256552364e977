/*
 * Builds the profile screen's rows. createHolder maps view types 1 to 7 onto seven different cell
 * holders and rejects any other type. bindItem binds each holder with the view model and the item
 * at its position in the differ's current list, or with null when there is no differ or list.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.ProfileCell1Holder;
import app.drararex.ui.ProfileCell2Holder;
import app.drararex.ui.ProfileCell3Holder;
import app.drararex.ui.ProfileCell4Holder;
import app.drararex.ui.ProfileCell5Holder;
import app.drararex.ui.ProfileCell6Holder;
import app.drararex.ui.ProfileCell7Holder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileAdapter extends BaseListAdapter {
    public final FragmentProfileViewModel viewModel;

    public ProfileAdapter(@NonNull FragmentProfileViewModel viewModel) {
        super();
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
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
        // Type numbers do not follow holder numbers: for example, type 2 builds cell 3 and type 7
        // builds cell 2. A change to a row's type must be checked against this table.
        switch(viewType) {
            case 1:
                viewHolder = ProfileCell1Holder.Companion.factory(parent);
                break;
            case 2:
                viewHolder = ProfileCell3Holder.Companion.factory(parent);
                break;
            case 3:
                viewHolder = ProfileCell6Holder.Companion.factory(parent);
                break;
            case 4:
                viewHolder = ProfileCell7Holder.Companion.factory(parent);
                break;
            case 5:
                viewHolder = ProfileCell4Holder.Companion.factory(parent);
                break;
            case 6:
                viewHolder = ProfileCell5Holder.Companion.factory(parent);
                break;
            case 7:
                viewHolder = ProfileCell2Holder.Companion.factory(parent);
                break;
            default:
                // Any type outside 1 to 7, 0 included, ends here. rethrowUnchecked returns
                // RuntimeException so the call can follow throw, which lets the compiler treat
                // this branch as ending and viewHolder as always assigned.
                throw rethrowUnchecked(new Exception("Profile Item Type View holder not catered for."));
        }

        return viewHolder;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original checked Exception propagates as
        // it is instead of being wrapped.
        throw (T) thrown;
    }

}

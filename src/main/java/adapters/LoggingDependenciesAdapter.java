/*
 * Shows logging dependencies in a RecyclerView. createHolder picks a row holder by view type, and
 * bindItem binds each holder with the shared view model, the row at its position in the differ's
 * current list, and that position.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;
import app.drararex.ui.LoggingDependenciesViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.recyclers.viewholders.LoggingDependencyChooseVehicleViewHolder;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;

public final class LoggingDependenciesAdapter extends BaseListAdapter {
    public final FragmentLoggingDependenciesViewModel viewModel;
    /**
     * Passed only to the choose-vehicle holder. Being a WeakReference, it does not by itself keep
     * its referent alive.
     */
    public final WeakReference fragmentRef;

    public LoggingDependenciesAdapter(FragmentLoggingDependenciesViewModel viewModel,
                               WeakReference fragmentRef) {
        super();
        this.viewModel = viewModel;
        this.fragmentRef = fragmentRef;
        initDiffer();
    }

    @Override
    public void bindItem(@NotNull BaseBindingViewHolder holder, int position) {
        AsyncListDiffer differ = getDiffer();
        List list;
        ListItem item;
        // A null differ or null current list binds a null item instead of failing, while a
        // position past the list's end throws IndexOutOfBoundsException from List.get.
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
        // Only view type 0 gets the choose-vehicle holder, together with the view model and
        // fragment reference; every other type gets the plain holder, built from the parent alone.
        return viewType == 0 ? LoggingDependencyChooseVehicleViewHolder.Companion.factory(parent, viewModel, fragmentRef) :
                LoggingDependenciesViewHolder.Companion.factory(parent);
    }

}

/*
 * Lists backups in a RecyclerView with six row layouts, where each row's view type chooses one of
 * six holder classes. Every holder is bound to the same backups view model and to the ListItem at
 * its position in the base adapter's differ list, which initDiffer sets up in the constructor. An
 * unknown view type stops holder creation with an exception.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.drararex.ui.BackupItemViewHolderFive;
import app.drararex.ui.BackupItemViewHolderFour;
import app.drararex.ui.BackupItemViewHolderOne;
import app.drararex.ui.BackupItemViewHolderSix;
import app.drararex.ui.BackupItemViewHolderThree;
import app.drararex.ui.BackupItemViewHolderTwo;
import app.ui.library.BaseBindingViewHolder;
import app.ui.library.BaseListAdapter;
import app.ui.library.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentBackupsViewModel;

public final class BackupsAdapter extends BaseListAdapter {
    private final FragmentBackupsViewModel viewModel;

    public BackupsAdapter(FragmentBackupsViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        initDiffer();
    }

    @Override
    public void bindItem(BaseBindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AsyncListDiffer listDiffer = getDiffer();
        List list;
        // A missing differ or list yields a null item rather than an error.
        holder.bind(this.viewModel, (listDiffer == null || (list = listDiffer.getCurrentList()) == null) ? null : (ListItem) list.get(position), position);
    }

    @Override
    public BaseBindingViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The table does not follow the class-name numbers: 3 builds BackupItemViewHolderSix, 5
        // builds Three and 6 builds Five, while 1, 2 and 4 match. Keep it in step with the view
        // types the list items report.
        if (viewType == 1) {
            return BackupItemViewHolderOne.Companion.create(parent);
        } else if (viewType == 2) {
            return BackupItemViewHolderTwo.Companion.create(parent);
        } else if (viewType == 3) {
            return BackupItemViewHolderSix.Companion.create(parent);
        } else if (viewType == 4) {
            return BackupItemViewHolderFour.Companion.create(parent);
        } else if (viewType == 5) {
            return BackupItemViewHolderThree.Companion.create(parent);
        } else if (viewType == 6) {
            return BackupItemViewHolderFive.Companion.create(parent);
        } else {
            // Any other value, such as 0 or 7, throws the checked Exception through sneakyThrow,
            // so RecyclerView receives a plain Exception and not a RuntimeException.
            throw sneakyThrow(new Exception("Backup Item Type View holder not catered for."));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }
}

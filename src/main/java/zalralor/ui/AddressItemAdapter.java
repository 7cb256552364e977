/*
 * Shows a list of address items in a RecyclerView. submitList hands a new list to an
 * AsyncListDiffer, which diffs it against the current list in the background using
 * AddressItemDiffCallback and then notifies this adapter. The item count and binding both read the
 * differ's current list. Each row gets an AddressItemViewHolder, which is bound to the shared view
 * model and to its own item.
 */
package zalralor.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorAddressItemSingle;
import za.co.brivevo.zalralor.viewmodels.ZalraLorSearchAddressViewModel;

public final class AddressItemAdapter extends RecyclerView.Adapter {
    @NotNull
    public final ZalraLorSearchAddressViewModel viewModel;
    @NotNull
    public final AddressItemDiffCallback diffCallback;
    @NotNull
    public final androidx.recyclerview.widget.AsyncListDiffer<ZalraLorAddressItemSingle> differ;

    public AddressItemAdapter(@NotNull ZalraLorSearchAddressViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.diffCallback = new AddressItemDiffCallback();
        // The differ is built from the callback, so the callback field must be assigned first.
        // Until a list is submitted, the current list is empty and the count is 0.
        this.differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, this.diffCallback);
    }

    public void bind(@NotNull AddressItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ZalraLorAddressItemSingle item = this.differ.getCurrentList().get(position);
        // Throws NullPointerException if the current list holds null at this position.
        Intrinsics.checkNotNull(item);
        holder.bind(this.viewModel, item);
    }

    @Override
    @NotNull
    public AddressItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return AddressItemViewHolder.Companion.create(parent);
    }


    public final void submitList(@NotNull List<ZalraLorAddressItemSingle> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an AddressItemViewHolder for every
        // view type.
        bind((AddressItemViewHolder) holder, position);
    }
}

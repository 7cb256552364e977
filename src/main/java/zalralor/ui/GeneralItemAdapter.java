/*
 * Shows a list of general items in a RecyclerView, each in a GeneralItemViewHolder. submitList
 * passes a new list to an AsyncListDiffer, which diffs it in the background with
 * GeneralItemDiffCallback and then updates this adapter. The item count and binding read the
 * differ's current list. The BaseDao given to the constructor is shared by every row.
 */
package zalralor.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dao.BaseDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

public final class GeneralItemAdapter extends RecyclerView.Adapter {
    @NotNull
    public final BaseDao viewModel;
    @NotNull
    public final GeneralItemDiffCallback diffCallback;
    @NotNull
    public final androidx.recyclerview.widget.AsyncListDiffer<ZalraLorGeneralItemSingle> differ;

    public GeneralItemAdapter(@NotNull BaseDao viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.diffCallback = new GeneralItemDiffCallback();
        // The differ takes the callback, so the callback field is set first. Until a list is
        // submitted, the current list is empty.
        this.differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, this.diffCallback);
    }

    public void bind(@NotNull GeneralItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ZalraLorGeneralItemSingle item = this.differ.getCurrentList().get(position);
        // A null entry at this position throws NullPointerException.
        Intrinsics.checkNotNull(item);
        holder.bind(this.viewModel, item);
    }

    @Override
    @NotNull
    public GeneralItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return GeneralItemViewHolder.Companion.create(parent);
    }


    public final void submitList(@NotNull List<ZalraLorGeneralItemSingle> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a GeneralItemViewHolder for every view
        // type.
        bind((GeneralItemViewHolder) holder, position);
    }
}

/*
 * Shows general items in a RecyclerView using the grid row holder, GeneralItemGridViewHolder. A
 * list given to submitList is diffed in the background by an AsyncListDiffer with
 * GeneralItemGridDiffCallback, and the resulting changes are dispatched to this adapter.
 * getItemCount and bind both read the differ's current list. Every row receives the same BaseDao
 * passed to the constructor.
 */
package zalralor.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dao.BaseDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

public final class GeneralItemGridAdapter extends RecyclerView.Adapter {
    @NotNull
    public final BaseDao viewModel;
    @NotNull
    public final GeneralItemGridDiffCallback diffCallback;
    @NotNull
    public final androidx.recyclerview.widget.AsyncListDiffer<ZalraLorGeneralItemSingle> differ;

    public GeneralItemGridAdapter(@NotNull BaseDao viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.diffCallback = new GeneralItemGridDiffCallback();
        // The callback must exist before the differ is built from it. The differ's list starts
        // empty, so the count is 0 until the first submit.
        this.differ = new androidx.recyclerview.widget.AsyncListDiffer<>(this, this.diffCallback);
    }

    public void bind(@NotNull GeneralItemGridViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ZalraLorGeneralItemSingle item = this.differ.getCurrentList().get(position);
        // Throws NullPointerException if the current list holds null at this position.
        Intrinsics.checkNotNull(item);
        holder.bind(this.viewModel, item);
    }

    @Override
    @NotNull
    public GeneralItemGridViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return GeneralItemGridViewHolder.Companion.create(parent);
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
        // Safe as a cast only because onCreateViewHolder always builds a
        // GeneralItemGridViewHolder, whatever the view type.
        bind((GeneralItemGridViewHolder) holder, position);
    }
}

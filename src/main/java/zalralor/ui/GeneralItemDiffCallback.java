/*
 * Tells the general item differ how two items relate. areItemsTheSame matches items by equal item
 * ids, and areContentsTheSame compares whole items with equals(). Each override delegates to a
 * public helper that throws on a null argument.
 */
package zalralor.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

public final class GeneralItemDiffCallback extends DiffUtil.ItemCallback<ZalraLorGeneralItemSingle> {
    @Override
    public boolean areContentsTheSame(ZalraLorGeneralItemSingle oldItem, ZalraLorGeneralItemSingle newItem) {
        return this.isSameItem(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ZalraLorGeneralItemSingle oldItem, ZalraLorGeneralItemSingle newItem) {
        return this.isSameContent(oldItem, newItem);
    }

    public boolean isSameItem(@NotNull ZalraLorGeneralItemSingle oldItem, @NotNull ZalraLorGeneralItemSingle newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem,newItem);
    }

    public boolean isSameContent(@NotNull ZalraLorGeneralItemSingle oldItem, @NotNull ZalraLorGeneralItemSingle newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual handles null, so two null ids count as the same entry and a single null id
        // counts as a different one.
        return Intrinsics.areEqual(oldItem.getItemId(),newItem.getItemId());
    }
}

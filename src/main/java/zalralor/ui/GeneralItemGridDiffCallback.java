/*
 * Supplies the grid adapter's differ with its comparisons. Two items are the same entry when their
 * item ids are equal, and their contents match when the whole items are equal by equals(). Both
 * overrides delegate to public helpers that reject null arguments.
 */
package zalralor.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

public final class GeneralItemGridDiffCallback extends DiffUtil.ItemCallback<ZalraLorGeneralItemSingle> {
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
        // Because the comparison handles null, two items without an id still match each other.
        return Intrinsics.areEqual(oldItem.getItemId(),newItem.getItemId());
    }
}

/*
 * Tells the address adapter's differ how two address items relate. areItemsTheSame treats two
 * items as the same entry when both latitude and longitude are equal. areContentsTheSame compares
 * the whole items with equals(). Each override delegates to a public helper that throws on a null
 * argument.
 */
package zalralor.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorAddressItemSingle;

public final class AddressItemDiffCallback extends DiffUtil.ItemCallback<ZalraLorAddressItemSingle> {
    @Override
    public boolean areContentsTheSame(ZalraLorAddressItemSingle oldItem, ZalraLorAddressItemSingle newItem) {
        return this.isSameItem(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ZalraLorAddressItemSingle oldItem, ZalraLorAddressItemSingle newItem) {
        return this.isSameContent(oldItem, newItem);
    }

    public boolean isSameItem(@NotNull ZalraLorAddressItemSingle oldItem, @NotNull ZalraLorAddressItemSingle newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem,newItem);
    }

    public boolean isSameContent(@NotNull ZalraLorAddressItemSingle oldItem, @NotNull ZalraLorAddressItemSingle newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // No tolerance is applied, so any difference in either coordinate makes the items
        // different entries.
        return oldItem.getLatitude() == newItem.getLatitude() && oldItem.getLongitude() == newItem.getLongitude();
    }
}

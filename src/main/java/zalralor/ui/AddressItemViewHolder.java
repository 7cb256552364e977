/*
 * Holds one address row, built from a generated data-binding layout, and fills it with a view
 * model and an address item. Companion.create inflates the layout for a given parent and wraps it.
 * bind sets both binding variables and applies them at once.
 */
package zalralor.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AddressItemBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorAddressItemSingle;
import za.co.brivevo.zalralor.viewmodels.ZalraLorSearchAddressViewModel;

public final class AddressItemViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final AddressItemBinding binding;
    @NotNull
    public static final AddressItemViewHolder.Companion Companion = new Companion(null);

    public AddressItemViewHolder(@NotNull AddressItemBinding binding) {
        // The inflated root becomes the item view that RecyclerView lays out and recycles.
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(@NotNull ZalraLorSearchAddressViewModel viewModel, @NotNull ZalraLorAddressItemSingle item) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(item, "item");
        this.binding.setViewModel(viewModel);
        this.binding.setItem(item);
        // Applying the bindings now makes a recycled row show its new item before it is measured
        // and drawn, instead of on a later frame.
        this.binding.executePendingBindings();
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final AddressItemViewHolder create(@NotNull ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            // The parent is still passed so the root gets proper layout parameters.
            AddressItemBinding binding = AddressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new AddressItemViewHolder(binding);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Holds one list row built from the TextItem data-binding layout. Companion.create inflates the
 * layout for a parent and wraps it in a new holder. bind sets the shared BaseDao as the presenter
 * and the item as data, then applies both immediately.
 */
package zalralor.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextItemBinding;

import dao.BaseDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

public final class GeneralItemViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final TextItemBinding binding;
    @NotNull
    public static final GeneralItemViewHolder.Companion Companion = new Companion(null);

    public GeneralItemViewHolder(@NotNull TextItemBinding binding) {
        // The binding's root is the item view that RecyclerView lays out and recycles.
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(@NotNull BaseDao viewModel, @NotNull ZalraLorGeneralItemSingle item) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(item, "item");
        this.binding.setPresenter(viewModel);
        this.binding.setItem(item);
        // Runs the pending bindings now so a recycled row shows the new item before layout rather
        // than on a later frame.
        this.binding.executePendingBindings();
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final GeneralItemViewHolder create(@NotNull ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new GeneralItemViewHolder(binding);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

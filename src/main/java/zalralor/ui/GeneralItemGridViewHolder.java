/*
 * Holds one grid row built from the TextItemAlt data-binding layout. Companion.create inflates
 * that layout for a parent and wraps it. bind gives the row the shared BaseDao as its presenter
 * along with the item, then applies the bindings straight away.
 */
package zalralor.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextItemAltBinding;

import dao.BaseDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle;

public final class GeneralItemGridViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final TextItemAltBinding binding;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public GeneralItemGridViewHolder(@NotNull TextItemAltBinding binding) {
        // The inflated root is the view RecyclerView positions and reuses for this row.
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(@NotNull BaseDao viewModel, @NotNull ZalraLorGeneralItemSingle item) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(item, "item");
        this.binding.setPresenter(viewModel);
        this.binding.setItem(item);
        // Applying the bindings at once keeps a reused row from briefly showing its previous item
        // until the next frame.
        this.binding.executePendingBindings();
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final GeneralItemGridViewHolder create(@NotNull ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The view is not attached here because RecyclerView attaches it itself. The parent
            // only supplies layout parameters.
            TextItemAltBinding binding = TextItemAltBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new GeneralItemGridViewHolder(binding);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

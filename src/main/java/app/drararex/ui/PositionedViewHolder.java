/*
 * Renders one setting as a row on the ItemLogSummaryBinding layout and remembers the position it
 * was last bound at. bind sets the view model as the row's listener and the item as its
 * SettingModel. Companion.factory forwards to companion.create, which inflates the layout
 * unattached. getBoundPosition reports the stored index, which stays 0 until the first bind.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.ItemLogSummaryBinding;
import app.ui.library.BaseBindingViewHolder;
import app.ui.library.OptionSelectListener;
import app.ui.library.SettingModel;
import androidx.lifecycle.ViewModel;

public final class PositionedViewHolder extends BaseBindingViewHolder {
    public static final PositionedViewHolderCompanion companion = new PositionedViewHolderCompanion();
    // The name and form the adapter reaches the factory by
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final PositionedViewHolder factory(ViewGroup parent) {
            return companion.create(parent);
        }
    }

    public final ItemLogSummaryBinding binding;
    /**
     * Overwritten by every bind, so for a reused row it holds the latest position, not the first.
     */
    public int position;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // The view model is used only through the OptionSelectListener interface; one that does
        // not implement it leaves the listener null.
        this.binding.setListener(viewModel instanceof OptionSelectListener ? (OptionSelectListener) viewModel : null);
        this.binding.setModel(item instanceof SettingModel ? (SettingModel) item : null);
        this.position = position;
        this.binding.executePendingBindings();
    }

    // Position passed in with the last bind call
    public final int getBoundPosition() {
        return this.position;
    }

    public PositionedViewHolder(ItemLogSummaryBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class PositionedViewHolderCompanion {

        public PositionedViewHolderCompanion() {
        }

        public final PositionedViewHolder create(ViewGroup parent) {
            ItemLogSummaryBinding binding = ItemLogSummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PositionedViewHolder(binding);
        }
    }
}

/*
 * Builds the settings list on ItemListAdapter, which receives the view model. The only override
 * swaps in a positioned holder for view type 1 and leaves every other type to the base class.
 */
package adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.library.BaseBindingViewHolder;
import app.ui.library.ItemListAdapter;
import app.drararex.ui.PositionedViewHolder;

import org.jetbrains.annotations.NotNull;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentSettingsViewModel;

public final class SettingsAdapter extends ItemListAdapter {

    public SettingsAdapter(@NonNull FragmentSettingsViewModel viewModel) {
        super(viewModel);
    }

    @NotNull
    @Override
    public BaseBindingViewHolder createDefaultHolder(@NotNull ViewGroup parent, int viewType) {
        BaseBindingViewHolder result;
        // Only type 1 is handled here; all other types, unknown ones included, are decided by
        // ItemListAdapter's own createDefaultHolder.
        if (viewType == 1) {
            PositionedViewHolder.Companion companionObject = PositionedViewHolder.Companion;
            result = companionObject.factory(parent);
        } else {
            result = super.createDefaultHolder(parent, viewType);
        }
        return result;

    }
}

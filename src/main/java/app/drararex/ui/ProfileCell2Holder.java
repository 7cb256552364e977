/*
 * Binds a profile row using its own layout. Factory.create inflates that layout into a holder, and
 * factory is the same call under another name. bind then sets the profile view model and the row's
 * item and flushes the binding so the row updates immediately.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.ProfileCellBinding2;
import za.co.elrebex.triplogbookandroid.models.ProfileCellItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel;

public final class ProfileCell2Holder extends BaseBindingViewHolder {

    public final ProfileCellBinding2 binding;

    public ProfileCell2Holder(ProfileCellBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A mismatched or null view model becomes null here, so bind never throws on type.
        binding.setViewModel(viewModel instanceof FragmentProfileViewModel ? (FragmentProfileViewModel)viewModel : null);
        binding.setItem(item instanceof ProfileCellItem ? (ProfileCellItem)item : null);
        // Forces evaluation now, so a recycled row drops the previous item's values before it is
        // shown.
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final ProfileCell2Holder factory(ViewGroup parent) {
            return create(parent);
        }

        public final ProfileCell2Holder create(ViewGroup parent) {
            // The view is inflated unattached; the parent only supplies layout parameters.
            ProfileCellBinding2 itemBinding = ProfileCellBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProfileCell2Holder(itemBinding);
        }

    }

}

/*
 * Displays one local log entry as a row built on FragmentLocalLogBinding. The companion's create
 * inflates the layout unattached, using the parent only for layout params. bind sets the local-log
 * view model and the entry, then runs pending bindings so the views match the entry when bind
 * returns.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding2.FragmentLocalLogBinding;
import app.ui.library.BaseBindingViewHolder;
import app.model2.LocalLogItem;
import androidx.lifecycle.ViewModel;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLocalLogViewModel;

public final class LocalLogViewHolder extends BaseBindingViewHolder {
    public static final LocalLogViewHolderCompanion companion = new LocalLogViewHolderCompanion();
    // The name the adapter reaches the factory by
    public static final LocalLogViewHolderCompanion Companion = companion;

    public final FragmentLocalLogBinding binding;

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        this.binding.setViewModel(viewModel instanceof FragmentLocalLogViewModel ? (FragmentLocalLogViewModel) viewModel : null);
        // The entry goes into the binding's dataBinding variable; anything that is not a
        // LocalLogItem is bound as null, leaving the row empty.
        this.binding.setDataBinding(item instanceof LocalLogItem ? (LocalLogItem) item : null);
        this.binding.executePendingBindings();
    }

    public LocalLogViewHolder(FragmentLocalLogBinding binding) {
        super(binding);
        this.binding = binding;
    }

    public static final class LocalLogViewHolderCompanion {

        public LocalLogViewHolderCompanion() {
        }

        public final LocalLogViewHolder create(ViewGroup parent) {
            FragmentLocalLogBinding binding = FragmentLocalLogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LocalLogViewHolder(binding);
        }
    }

}

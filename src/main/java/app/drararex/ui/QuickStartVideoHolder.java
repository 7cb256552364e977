/*
 * Binds one quick-start video row using QuickStartVideosBinding2. Each factory call inflates a new
 * binding and wraps it in a holder. bind sets the videos view model and the row's video, then
 * flushes the binding, so bind must follow creation through the factory.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.QuickStartVideosBinding2;
import za.co.elrebex.triplogbookandroid.models.Video;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;

public final class QuickStartVideoHolder extends BaseBindingViewHolder {

    public final QuickStartVideosBinding2 binding;

    public QuickStartVideoHolder(QuickStartVideosBinding2 binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A view model of another type, or null, is passed on as null rather than throwing.
        binding.setViewModel(viewModel instanceof FragmentQuickStartVideosViewModel ? (FragmentQuickStartVideosViewModel)viewModel : null);
        // A null item, or one that is not a video, leaves the binding without a video.
        binding.setVideo(item instanceof Video ? (Video)item : null);
        // Applies the values immediately, so the recycled row shows this video rather than the
        // previous one.
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final QuickStartVideoHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final QuickStartVideoHolder create(ViewGroup parent) {
            // attachToRoot false: the parent only provides layout parameters and is not given the
            // view here.
            QuickStartVideosBinding2 itemBinding = QuickStartVideosBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new QuickStartVideoHolder(itemBinding);
        }

    }

}

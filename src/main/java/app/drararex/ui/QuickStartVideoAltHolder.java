/*
 * Binds one quick-start video item using QuickStartVideoItemBinding. The factory inflates that
 * layout into a new holder, with factory as an alias of create. bind then passes the videos
 * screen's view model and the row's video to the binding, and evaluates it at once so the row
 * shows the new video.
 */
package app.drararex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;

import app.ui.library.BaseBindingViewHolder;
import app.databinding2.QuickStartVideoItemBinding;
import za.co.elrebex.triplogbookandroid.models.Video;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;

public final class QuickStartVideoAltHolder extends BaseBindingViewHolder {

    public final QuickStartVideoItemBinding binding;

    public QuickStartVideoAltHolder(QuickStartVideoItemBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public void bind(ViewModel viewModel, Object item, int position) {
        // A view model that is null or of another type becomes null instead of failing the cast.
        binding.setViewModel(viewModel instanceof FragmentQuickStartVideosViewModel ? (FragmentQuickStartVideosViewModel)viewModel : null);
        // A null item, or one that is not a video, sets the video to null.
        binding.setVideo(item instanceof Video ? (Video)item : null);

        // Evaluates the bindings now, so a reused row does not show the old video first.
        binding.executePendingBindings();
    }

    public static final Factory factory = new Factory();
    // The name the adapter reaches the factory by
    public static final Factory Companion = factory;

    public static final class Factory {

        public final QuickStartVideoAltHolder factory(ViewGroup parent) {
            return create(parent);
        }

        public final QuickStartVideoAltHolder create(ViewGroup parent) {
            // The view is inflated unattached; the parent supplies only layout parameters.
            QuickStartVideoItemBinding itemBinding = QuickStartVideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new QuickStartVideoAltHolder(itemBinding);
        }

    }

}

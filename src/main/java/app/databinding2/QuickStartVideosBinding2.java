/*
 * Declares the binding for the video index card layout, holding its list container plus the Video
 * and quick start videos view model it binds. The static inflate methods inflate
 * R.layout.card_view_video_index through ViewDataBinding.inflateInternal and cast the result to
 * this type. setVideo and setViewModel are left to subclasses.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.models.Video;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class QuickStartVideosBinding2 extends ViewDataBinding {
    public final LinearLayoutCompat videoList;
    public Video video;
    public FragmentQuickStartVideosViewModel viewModel;

    public QuickStartVideosBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat videoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoList = videoList;
    }

    public static QuickStartVideosBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This path runs DataBindingUtil.getDefaultComponent() before inflating with a null component.
        // Calling the four-argument overload directly skips it.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static QuickStartVideosBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // If the binding created for this layout is of another type, the cast throws
        // ClassCastException.
        return (QuickStartVideosBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_video_index, root, attachToRoot, component);
    }

    /**
     * Implementations receive the video shown by this card; what they do with it decides whether
     * the views refresh.
     */
    public abstract void setVideo(Video video);

    public abstract void setViewModel(FragmentQuickStartVideosViewModel viewModel);
}

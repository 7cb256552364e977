/*
 * Declares the binding for one quick-start video card: ten views from the card_view_video layout,
 * plus video and view model slots that an implementation fills through the abstract setters. The
 * static inflate methods build the binding from that layout and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.models.Video;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class QuickStartVideoItemBinding extends ViewDataBinding {

    /**
     * Hold the last values passed to setViewModel and setVideo; the implementation reads them
     * during binding and on clicks.
     */
    public FragmentQuickStartVideosViewModel mViewModel;

    public Video mVideo;

    public final TextView chaptersLabel;

    public final TextView descriptionText;

    public final LinearLayout contentLayout;

    public final ImageView playButton;

    public final TextView titleText;

    public final View dividerView;

    public final TextView durationText;

    public final TextView dateText;

    public final CardView videoCard;

    public final ImageView videoThumbnail;

    /**
     * Each view arrives already resolved, in the order given, and is stored as a final field; the
     * local field count goes straight to the base class.
     */
    public QuickStartVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chaptersLabel, TextView descriptionText, LinearLayout contentLayout, ImageView playButton, TextView titleText, View dividerView, TextView durationText, TextView dateText, CardView videoCard, ImageView videoThumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chaptersLabel = chaptersLabel;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
        this.playButton = playButton;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.durationText = durationText;
        this.dateText = dateText;
        this.videoCard = videoCard;
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * When attachToRoot is true the card is added to root; otherwise root only supplies layout
     * parameters and may be null.
     */
    public static QuickStartVideoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    public static QuickStartVideoItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires card_view_video to be a data-binding layout whose binding extends this
        // class; otherwise a ClassCastException is thrown.
        return (QuickStartVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_view_video, root, attachToRoot, bindingComponent);
    }

    public abstract void setVideo(Video video);

    public abstract void setViewModel(FragmentQuickStartVideosViewModel viewModel);

}

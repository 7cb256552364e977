/*
 * Fills one quick-start video card from a Video and routes two kinds of click to the view model:
 * the play button plays the whole video, and each chapter entry plays that chapter. The setters
 * set dirty bits and request a rebind, and executeBindings refreshes only what those bits cover.
 * Bit 0x1 marks the video, 0x2 the view model and 0x4 a full refresh. Video text, image and
 * visibility use 0x5, the chapter list needs both inputs and uses 0x7, and the play listener is
 * attached under 0x4 alone.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.models.Video;
import za.co.elrebex.triplogbookandroid.models.VideoPosition;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class QuickStartVideoItemBindingImpl extends QuickStartVideoItemBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get slots after the bound ones: videoCard
     * takes 9 and dividerView 10, giving the 11 slots mapped below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback22;
    /**
     * Created on the first binding that has a view model and reused after that; only the view
     * model it holds is swapped.
     */
    public VideoClickListener mListener;

    public final androidx.cardview.widget.CardView mboundView0;

    static {
        sViewsWithIds.put(R.id.videoCard, 9);
        sViewsWithIds.put(R.id.dividerView, 10);
    }

    public QuickStartVideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public QuickStartVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 8 are the bound views: 0 the card root, 1 title, 2 thumbnail, 3 duration, 4
        // date, 5 play button, 6 description, 7 chapters label and 8 chapter layout. videoCard and
        // dividerView keep their tags, because they are not cleared below.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.ImageView) bindings[2]
        );
        this.chaptersLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.contentLayout.setTag(null);
        this.playButton.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.dateText.setTag(null);
        this.videoThumbnail.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change reaches this binding through the setters.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 10 and 15 select the video and the view model; any other id returns false.
        if (10 == variableId) {
            setVideo((Video) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentQuickStartVideosViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideo(Video Video) {
        this.mVideo = Video;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }


    @Override
    public void setViewModel(FragmentQuickStartVideosViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int position, View viewClicked) {
        // video
        Video video1 = mVideo;
        // viewModel
        FragmentQuickStartVideosViewModel viewModel1 = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // The play button passes the current video, which may be null, to playVideo; without a
        // view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel1.playVideo(video1);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDescription = null;
        boolean videoHasPositions = false;
        java.lang.String videoVideoLength = null;
        java.lang.String videoVideoSubTitle = null;
        int videoGetImage = 0;
        android.text.SpannableStringBuilder videoBuildTitleSpannableBoxedGetContextVideo = null;
        int videoHasPositionsViewGONEViewVISIBLE = 0;
        // video
        Video video1 = mVideo;
        // viewModel
        FragmentQuickStartVideosViewModel viewModel1 = mViewModel;
        // video.getIdentifier()
        ProjectConstants.EnumApplicationVideoIdentifier videoIdentifier = null;
        // video.getPositions()
        java.util.List videoPositions = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        QuickStartVideoItemBindingImpl.VideoClickListener viewModelListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                if (video1 != null) {
                    // read video.getDescription()
                    videoDescription = video1.getDescription();
                    // read video.getSubTitle()
                    videoVideoSubTitle = video1.getSubTitle();
                }
                if (video1 != null) {
                    // read video.hasPositions()
                    videoHasPositions = video1.hasPositions();
                    // read video.getLength()
                    videoVideoLength = video1.getLength();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (videoHasPositions) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if (video1 != null) {
                    // read video.buildTitleSpannable(getRoot().getContext())
                    videoBuildTitleSpannableBoxedGetContextVideo = video1.buildTitleSpannable(getRoot().getContext());
                }
                if (video1 != null) {
                    // read video.getImage()
                    videoGetImage = video1.getImage();
                }


                // The chapters label and the chapter layout share this value, so a null video or
                // one without positions hides both.
                videoHasPositionsViewGONEViewVISIBLE = ((videoHasPositions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Read outside the 0x5 block because setChapters below also runs under 0x7. Example:
            // after setViewModel alone the flags are 0x2, so the text, image and visibility are
            // skipped. The identifier and positions are still reread, and setChapters gets them
            // together with a listener bound to the new view model.
            if (video1 != null) {
                // read video.getIdentifier()
                videoIdentifier = video1.getIdentifier();
                // read video.getPositions()
                videoPositions = video1.getPositions();
            }
            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel1) != (null);
            if (viewModelJavaLangObjectNull) {


                // With a null view model this stays null, so setChapters receives no listener.
                viewModelListenerAndroidViewViewOnClickListener = (mListener == null) ? (mListener = new QuickStartVideoItemBindingImpl.VideoClickListener()) : mListener;


                viewModelListenerAndroidViewViewOnClickListener = viewModelListenerAndroidViewViewOnClickListener.withViewModel(viewModel1);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.chaptersLabel.setVisibility(videoHasPositionsViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.descriptionText, videoDescription);
            this.contentLayout.setVisibility(videoHasPositionsViewGONEViewVISIBLE);
            ViewBindingAdapters.setSpannableText(this.titleText, videoBuildTitleSpannableBoxedGetContextVideo);
            TextViewBindingAdapter.setText(this.durationText, videoVideoLength);
            TextViewBindingAdapter.setText(this.dateText, videoVideoSubTitle);
            ViewBindingAdapters.setImageResource(this.videoThumbnail, videoGetImage);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setChapters(this.contentLayout, videoIdentifier, videoPositions, viewModelListenerAndroidViewViewOnClickListener);
        }
        // Only invalidateAll sets 0x4, so the play listener is attached on the first binding and
        // after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.playButton.setOnClickListener(mCallback22);
        }
    }

    // Listener Stub Implementations
    public static class VideoClickListener implements adapters.VideoChapterListener {
        public FragmentQuickStartVideosViewModel value;

        /**
         * Passes the chapter click to the view model held in value; in this class withViewModel is
         * only called with a non-null view model.
         */
        @Override
        public void onChapterClick(ProjectConstants.EnumApplicationVideoIdentifier identifier, VideoPosition position) {
            this.value.playVideoChapter(identifier, position);
        }

        /**
         * Returns null instead of this when given null, so a listener is only handed out when a
         * view model stands behind it.
         */
        public VideoClickListener withViewModel(FragmentQuickStartVideosViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops pending 0x1 and 0x2 bits, since a full refresh rebinds every
            // view they cover.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}

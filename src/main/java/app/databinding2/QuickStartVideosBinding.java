/*
 * Binds a quick-start video screen by handing a Video's index sections and a view-model click
 * listener together to ViewBindingAdapters.setVideoIndexItems. setVideo and setViewModel store
 * their value, set 0x1 or 0x2 and ask for a rebind. executeBindings takes and clears the bits and
 * sends both values again. A single VideoItemClickListener is created lazily and reused, so each
 * pass only points it at the current view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import adapters.ItemClickListener;
import adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.models.Video;
import za.co.elrebex.triplogbookandroid.models.VideoIndexItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickStartVideosViewModel;

public class QuickStartVideosBinding extends QuickStartVideosBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id: mapBindings finds the root (0) and the list (1) through their
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call then replaces it with just 0x4.
     */
    public long mDirtyFlags = -1;

    public QuickStartVideosBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public QuickStartVideosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which matches onFieldChange() always returning false.
        super(bindingComponent, root,  0
            , (LinearLayoutCompat) bindings[1]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.videoList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object arg, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 10 is the video variable and 15 the view model; any other id is left unset and returns
        // false.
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
        this.video = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentQuickStartVideosViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Video Video = this.video;
        FragmentQuickStartVideosViewModel ViewModel = this.viewModel;
        ArrayList<VideoIndexItem> videoSectionsJavaLangObjectJavaLangUtilArrayList = null;
        QuickStartVideosBinding.VideoItemClickListener ViewModelAndroidViewViewOnClickListener = null;

        // 0x7 covers setVideo (0x1), setViewModel (0x2) and the full refresh from invalidateAll() (0x4). Any
        // one of them rebinds both the list and the listener.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null video sends a null section list to the adapter.
                if (Video != null) {
                    // read Video.indexSections
                    videoSectionsJavaLangObjectJavaLangUtilArrayList = Video.getIndexSections();
                }
                // With no view model the listener stays null, so the list gets no click handler.
                // withViewModel cannot return null here because the model has already been
                // checked.
                if (ViewModel != null) {
                    // read viewModel::onVideoIndexItemClick
                    ViewModelAndroidViewViewOnClickListener = (((videoClickListener == null) ? (videoClickListener = new QuickStartVideosBinding.VideoItemClickListener()) : videoClickListener).withViewModel(ViewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.setVideoIndexItems(this.videoList, videoSectionsJavaLangObjectJavaLangUtilArrayList, ViewModelAndroidViewViewOnClickListener);
        }
    }
    /**
     * Created on the first pass that has a view model and then kept, so list items bound earlier
     * hold the same instance.
     */
    public QuickStartVideosBinding.VideoItemClickListener videoClickListener;
    public static class VideoItemClickListener implements ItemClickListener {
        /**
         * The model that clicks go to. Each withViewModel call replaces it, so a listener already
         * given to the list follows the latest model.
         */
        public FragmentQuickStartVideosViewModel value;
        @Override
        public void onIndexItemClick(VideoIndexItem arg0) { 
            // Needs value to be non-null. This binding hands the listener out only after passing a
            // non-null model.
            this.value.onVideoIndexItemClick(arg0); 
        }
        public QuickStartVideosBinding.VideoItemClickListener withViewModel(FragmentQuickStartVideosViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result be passed on directly as "no
            // listener".
            return (value == null) ? null : this;
        }
    }
}

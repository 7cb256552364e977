/*
 * Binds a recommendation and its view model to a detail screen. The recommendation supplies the
 * heading, the description and two text-and-image items. The view model supplies the two button
 * labels and an observed LiveData that shows or hides the action button. Bits 0x1 (visibility
 * LiveData, slot 0), 0x2 (view model), 0x4 (recommendation) and 0x8 (full invalidate) are set by
 * setters and callbacks. executeBindings takes those bits under the lock and refreshes only the
 * matching views. Button taps come back through onItemClick: the action button forwards the
 * recommendation's action, and the back button calls onBackClick.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationDetailViewModel;

public class RecommendationDetailBinding2 extends RecommendationDetailBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five id-only views at indices 9 to 13, hence a bindings array of 14.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recommendationsDetailTopContents, 9);
        sViewsWithIds.put(R.id.recommendationDetailHeadingImageTextOne, 10);
        sViewsWithIds.put(R.id.recommendationDetailHeadingImageTextOneTextImageText, 11);
        sViewsWithIds.put(R.id.recommendationDetailHeadingImageTextTwo, 12);
        sViewsWithIds.put(R.id.recommendationDetailHeadingTextSubheading, 13);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    public long dirtyFlags = -1L;

    /**
     * Callback id 1, attached to actionButton.
     */
    public final View.OnClickListener actionClickListener;
    /**
     * Callback id 2, attached to backButton.
     */
    public final View.OnClickListener backClickListener;
    public RecommendationDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionVisible((MutableLiveData) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is the view model and id 10 the recommendation, matching what each setter
        // announces; any other id returns false.
        if (8 == variableId) {
            setViewModel((FragmentRecommendationDetailViewModel) variable);
        }
        else if (10 == variableId) {
            setRecommendation((Recommendation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentRecommendationDetailViewModel viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            // 0x2 is in the 0xb and 0xa masks. A new view model re-registers the visibility
            // LiveData and re-reads both button labels, but leaves the recommendation views alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setRecommendation(Recommendation recommendation) {
        mRecommendation = recommendation;
        synchronized(this) {
            // 0x4 only hits the 0xc mask, which refreshes the heading, the description and both
            // items.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public final boolean onChangeActionVisible(MutableLiveData observableValue, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks 0x1; the next pass then recomputes
        // the action button's visibility.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        switch(callbackId) {
            case 1: {
                Recommendation recommendation = mRecommendation;
                FragmentRecommendationDetailViewModel viewModel = mViewModel;
                // The action tap needs both a view model and a recommendation; if either is null,
                // nothing happens.
                if (viewModel != null) {
                    if (recommendation != null) {
                        viewModel.onActionClick(recommendation.getAction());
                    }
                }
                break;
            }
            case 2: {
                FragmentRecommendationDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FragmentRecommendationDetailViewModel viewModel = mViewModel;
        Recommendation recommendation = mRecommendation;
        // 0xb is the visibility-LiveData, view-model and full-invalidate bits together.
        long actionDirtyFlags = dirtyFlags & 0xbL;
        int actionVisibility = 0;
        SpannableStringBuilder firstItemFormatted = null;
        String actionButtonText;
        String backButtonText;
        if (actionDirtyFlags != 0L) {
            androidx.lifecycle.LiveData actionVisibleData;
            if (viewModel != null) {
                actionVisibleData = viewModel.getActionVisible();
            } else {
                actionVisibleData = null;
            }
            // Registration happens with null too, so slot 0 always tracks the current view model's
            // LiveData or nothing.
            updateLiveDataRegistration(0, actionVisibleData);
            // safeUnbox turns a null LiveData or a null value into false, so the button is hidden
            // (GONE, 8) until the view model reports true.
            boolean isActionShowing = ViewDataBinding.safeUnbox(actionVisibleData != null ? (Boolean) actionVisibleData.getValue() : null);
            if (actionDirtyFlags != 0L) {
                dirtyFlags |= isActionShowing ? 32L : 16L;
            }
            if (!isActionShowing) {
                actionVisibility = 8;
            }
            // Example: only the LiveData changed (0x1). 0xa is not set, so the labels are not
            // re-read, and because they are applied only under 0xa they stay as they were.
            if ((dirtyFlags & 0xaL) != 0L && viewModel != null) {
                actionButtonText = viewModel.getActionButtonText();
                backButtonText = viewModel.getBackButtonText();
            } else {
                backButtonText = null;
                actionButtonText = null;
            }
        } else {
            backButtonText = null;
            actionButtonText = null;
        }
        long recommendationDirtyFlags = 0xcL & dirtyFlags;
        String firstItemText;
        Integer firstItemImage;
        SpannableStringBuilder descriptionFormatted;
        String secondItemText;
        String description;
        SpannableStringBuilder headingFormatted;
        String heading;
        Integer secondItemImage;
        SpannableStringBuilder secondItemFormatted;
        // Runs when the recommendation changed or everything was invalidated. With a null
        // recommendation, every field is null and those nulls are passed to the adapters below.
        if (recommendationDirtyFlags != 0L && recommendation != null) {
            descriptionFormatted = recommendation.getDescriptionFormatted();
            firstItemText = recommendation.getFirstItemText();
            secondItemText = recommendation.getSecondItemText();
            description = recommendation.getDescription();
            headingFormatted = recommendation.getHeadingFormatted();
            heading = recommendation.getHeading();
            firstItemFormatted = recommendation.getFirstItemFormatted();
            secondItemImage = recommendation.getSecondItemImage();
            secondItemFormatted = recommendation.getSecondItemFormatted();
            firstItemImage = recommendation.getFirstItemImage();
        } else {
            firstItemImage = null;
            firstItemText = null;
            secondItemFormatted = null;
            secondItemText = null;
            secondItemImage = null;
            headingFormatted = null;
            heading = null;
            descriptionFormatted = null;
            description = null;
        }
        // Listeners are attached once, on the full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            TextViewBindingAdapter.setText(this.backButton, backButtonText);
        }
        // Example: a new recommendation alone (0x4) skips this, so the default actionVisibility of
        // 0 is never applied.
        if ((dirtyFlags & 0xbL) != 0) {
            this.actionButton.setVisibility(actionVisibility);
        }
        if (recommendationDirtyFlags != 0) {
            // Each text view receives the formatted and the plain variant of the same field.
            adapters.ViewBindingAdapters.setSpannableText(this.firstItemTextView, firstItemFormatted, firstItemText);
            adapters.ViewBindingAdapters.setImageResource(this.firstItemImageView, firstItemImage);
            adapters.ViewBindingAdapters.setSpannableText(this.secondItemTextView, secondItemFormatted, secondItemText);
            adapters.ViewBindingAdapters.setImageResource(this.secondItemImageView, secondItemImage);
            adapters.ViewBindingAdapters.setSpannableText(this.headingTextView, headingFormatted, heading);
            adapters.ViewBindingAdapters.setSpannableText(this.descriptionTextView, descriptionFormatted, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in the 0xb, 0xa and 0xc masks, so it alone rebinds every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public RecommendationDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed slots, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[7], (MaterialButton) bindings[8], (ScrollView) bindings[0]
            , (ConstraintLayout) bindings[9], (TextView) bindings[4], (ImageView) bindings[3]
            , (LinearLayoutCompat) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[6]
            , (ImageView) bindings[5], (LinearLayoutCompat) bindings[12], (LinearLayoutCompat) bindings[13]
            , (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the binding tags on the tagged views now that they are mapped; the id-only views
        // at indices 9 to 13 are not touched.
        this.actionButton.setTag(null);
        this.backButton.setTag(null);
        this.scrollView.setTag(null);
        this.firstItemTextView.setTag(null);
        this.firstItemImageView.setTag(null);
        this.secondItemTextView.setTag(null);
        this.secondItemImageView.setTag(null);
        this.headingTextView.setTag(null);
        this.descriptionTextView.setTag(null);
        setRootTag(root);
        this.backClickListener = new ItemClickAdapter(this, 2);
        this.actionClickListener = new ItemClickAdapter(this, 1);
        // Runs last, so the listeners exist for the first pass.
        invalidateAll();
    }
}

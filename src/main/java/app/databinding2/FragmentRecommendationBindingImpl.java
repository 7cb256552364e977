/*
 * Shows a Recommendation's short description. setRecommendation stores the value, sets dirty bit
 * 0x1 and requests a rebind; executeBindings then copies getShortDescription into descriptionText.
 * The view model is only stored, since executeBindings never reads it, and the binding observes no
 * fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import za.co.elrebex.triplogbookandroid.models.Recommendation;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

  public class FragmentRecommendationBindingImpl extends FragmentRecommendationBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray   viewsWithIds
    = null;

    /**
     * bindings[0]; bindings[1] becomes descriptionText in the base class.
     */
    public final ConstraintLayout rootLayout;
    // 0x1: recommendation set, 0x4: full rebind
    public long   dirtyFlags = -1;

    /**
     * Two slots and no views found by id, so viewsWithIds is null.
     */
    public FragmentRecommendationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    public FragmentRecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The full-rebind bit 0x4 makes the first pass set descriptionText even before a
        // recommendation arrives; in that case the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // same variable id that setRecommendation notifies
        if (10 == variableId) {
            setRecommendation((Recommendation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first so the pass triggered by bit 0x1 reads it; a null recommendation
     * clears the description on the next pass.
     */
    @Override
    public void setRecommendation(@Nullable Recommendation Recommendation) {
        this.mRecommendation = Recommendation;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Only stores the reference. executeBindings never reads mViewModel, so no dirty bit,
     * notification or rebind follows.
     */
    @Override
    public void setViewModel(@Nullable FragmentRecommendationViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No fields are observed (localFieldCount 0), so nothing is handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Recommendation recommendation = mRecommendation;
        String recommendationShortDescription = null;

        // 0x5 means the recommendation changed (0x1) or a full rebind is due (0x4); with a null
        // recommendation the text is set to null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (recommendation != null) {
                    recommendationShortDescription = recommendation.getShortDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, recommendationShortDescription);
        }
    }
}

/*
 * Puts a title string into the category card's text view. setTitle stores the string, raises bit
 * 0x1, notifies property 10 and requests a rebind. executeBindings then writes the title whenever
 * bit 0x1 or the full-rebind bit 0x4 is set. The view model is accepted but only stored, so
 * changing it never redraws the card.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRecommendationViewModel;

public class RecommendationItemBinding2 extends RecommendationFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; the two slots are the card root at 0 and the title view at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CardView cardView;

    public RecommendationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RecommendationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
        );
        this.titleView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Example: a fresh binding has flags 0x4 from invalidateAll, and 0x4 & 0x5 is nonzero, so
        // the title is written even while it is still null. After setTitle alone the flags are
        // 0x1, and the title is written again.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
        return false ;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 10 selects the title here, the same number setTitle passes to
        // notifyPropertyChanged.
        if (10 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentRecommendationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FragmentRecommendationViewModel ViewModel) {
        // Leaves mDirtyFlags untouched and requests no rebind, so the title view does not change.
        this.mViewModel = ViewModel;
    }
    // dirty flags: 0x1L title, 0x4L full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the nine views of the walkthrough layout onto the WalkthroughBinding base and keeps a
 * single dirty-flag word. The root constraint layout is slot 0, and the other eight come from
 * sViewsWithIds slots 1 to 8. The constructor casts each slot to the type the base constructor
 * expects, then tags the root and calls invalidateAll. The view model setter only stores, so the
 * flags move only between 0x2, set by invalidateAll, and 0, after executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.ActivityWalkthroughParentViewModel;

/**
 * Walkthrough binding with no bound expressions. The view model is stored but never read here, so
 * executeBindings only clears the flags.
 */
public class WalkthroughActivityBinding extends WalkthroughBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.navLayout, 3);
        sViewsWithIds.put(R.id.walkthroughTitleText, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.buttonLayout, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        // Each number is a bindings index that the constructor below casts. For example, navLayout
        // is slot 3 and is passed as the navLayout argument.
        sViewsWithIds.put(R.id.imageView, 8);
    }

    public WalkthroughActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public WalkthroughActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 0, the root, goes
        // last as footerLayout, and slot 4 (walkthroughTitleText) becomes titleText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (ScrollView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (TextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Only the root, held as footerLayout, has its tag cleared here; the eight id-mapped views
        // are left alone.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x2L;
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
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((ActivityWalkthroughParentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ActivityWalkthroughParentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    // dirty flags: 0x2L full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills FaqWebBaseBinding from a three-slot view array: the root constraint layout in slot 0, the
 * web view in slot 1 and the progress bar in slot 2, the last two found through sViewsWithIds.
 * After construction the only state is mDirtyFlags. invalidateAll sets it to the full-rebind bit,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQWebViewModel;

/**
 * FAQ web binding. The progress bar and web view are not driven by expressions, so executeBindings only clears
 * the dirty flags and setViewModel only stores.
 */
public class FaqWebBinding extends FaqWebBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        // These slot numbers must match the bindings indexes the constructor casts, 1 to WebView
        // and 2 to ProgressBar; swapping them throws ClassCastException.
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public FaqWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FaqWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
        );
        // rootLayout is declared only on this subclass, since the base constructor takes just the
        // progress bar and web view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones value from the field initializer is replaced by 0x2 before
        // any caller checks hasPendingBindings.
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
            // The 0x2 full-rebind bit is the only flag ever set, and executeBindings clears it without touching
            // any view.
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
        // Stores the view model and returns true when the id matches; a value of another type
        // throws ClassCastException from the cast.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentFAQWebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FragmentFAQWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    // dirty flags: 0x2L full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the FAQ detail layout's scroll view and list stack to the FragmentFaqDetailBinding
 * base, and tracks pending work in one dirty-flag word. The two-argument constructor maps the
 * views. The three-argument constructor then casts them, tags the root and calls invalidateAll,
 * which sets the full-rebind bit and requests a rebind. Setting the view model through setVariable
 * or setViewModel only stores it, so no flag changes and executeBindings never touches a view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQDetailViewModel;

/**
 * Binding for the FAQ detail layout. No expression reads the view model, so executeBindings only clears the
 * dirty flags.
 */
public class FaqDetailBinding extends FragmentFaqDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two slots in total: slot 0 is cast to the ScrollView, and the view with id listView
        // fills slot 1, which is cast to the LinearLayoutCompat.
        sViewsWithIds.put(R.id.listView, 1);
    }

    public FaqDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FaqDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (ScrollView) bindings[0]
        );
        this.scrollView.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones at this point.
        // invalidateAll overwrites it with 0x2, and hasPendingBindings reports true until
        // executeBindings zeroes it.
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
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (za.co.elrebex.triplogbookandroid.BR.viewModel == variableId) {
            setViewModel((FragmentFAQDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FragmentFAQDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    // dirty flags: 0x2L full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the report calculator screen's inflated views to its binding object and runs data
 * binding's pending-work cycle with nothing to evaluate. The first constructor gathers the root
 * and seven id views into an eight-slot array. The second casts them into the base class and marks
 * the binding dirty. invalidateAll sets the single dirty bit and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set, all under the
 * binding's own lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding2.ReportCalculatorBinding;
import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorViewModel;

/**
 * Binding of the report calculator screen. Its views are filled by the fragment, not by binding
 * expressions, so executeBindings() only clears the pending flags.
 */
public class FragmentReportCalculatorBindingImpl extends ReportCalculatorBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 7 and the array needs 8 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleText, 1);
        sViewsWithIds.put(R.id.mTabLayout, 2);
        sViewsWithIds.put(R.id.mImageViewWithProgress, 3);
        sViewsWithIds.put(R.id.mTopDivider, 4);
        sViewsWithIds.put(R.id.mBottomDivider, 5);
        sViewsWithIds.put(R.id.mBadgeText, 6);
        sViewsWithIds.put(R.id.mViewPager, 7);
    }

    public final LinearLayout rootLayout;

    // bit 1: initial bind
    public long dirtyFlags = -1L;

    public FragmentReportCalculatorBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentReportCalculatorBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameters, because the slot numbers
        // above decide which view lands in which field. The 0 means no observable field is
        // watched.
        super(component, root, 0
            , (TextView) bindings[1]
            , (TabLayout) bindings[2]
            , (LibraryImageDownloaderImageViewWithProgress) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (ViewPager2) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so the view model can only be set through
        // setViewModel.
        return false;
    }

    @Override
    public void setViewModel(FragmentReportCalculatorViewModel viewModel) {
        // No dirty bit is set because executeBindings() never reads the view model.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}

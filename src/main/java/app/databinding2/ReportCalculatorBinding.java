/*
 * Abstract binding base for the report calculator screen. It keeps the title and badge text views,
 * a tab layout, an image view with progress, two dividers and a view pager for subclasses to bind,
 * plus the view model. The static inflate methods load fragment_report_calculator with no parent
 * and without attaching it, so the caller places the root itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import za.co.brivevo.libraryimagedownloader.ui.LibraryImageDownloaderImageViewWithProgress;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class ReportCalculatorBinding extends ViewDataBinding {
    public FragmentReportCalculatorViewModel mViewModel;
    public final TextView titleText;
    public final TabLayout tabLayout;
    public final LibraryImageDownloaderImageViewWithProgress imageDownloader;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView badgeText;
    public final ViewPager2 viewPager;
    /**
     * Stores the views in the order the subclass passes them; mImageViewWithProgress becomes
     * imageDownloader.
     */
    public ReportCalculatorBinding(Object component, View root, int localFields, TextView mTitleText, TabLayout mTabLayout, LibraryImageDownloaderImageViewWithProgress mImageViewWithProgress, View mTopDivider, View mBottomDivider, TextView mBadgeText, ViewPager2 mViewPager) {
        super(component, root, localFields);
        this.titleText = mTitleText;
        this.tabLayout = mTabLayout;
        this.imageDownloader = mImageViewWithProgress;
        this.topDivider = mTopDivider;
        this.bottomDivider = mBottomDivider;
        this.badgeText = mBadgeText;
        this.viewPager = mViewPager;
    }

    public abstract void setViewModel(FragmentReportCalculatorViewModel viewModel);

    /**
     * Calls getDefaultComponent and then delegates with a null component, as the PlacesBindingBase
     * overload does.
     */
    public static ReportCalculatorBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ReportCalculatorBinding inflate(LayoutInflater inflater, Object component) {
        // The cast requires the layout to resolve to a ReportCalculatorBinding subclass.
        return (ReportCalculatorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_report_calculator, null, false, component);
    }

    // The view model and the pager under the names the fragment reads.
    public FragmentReportCalculatorViewModel getViewModel() {
        return mViewModel;
    }

    public ViewPager2 getLayoutViewPager() {
        return viewPager;
    }
}

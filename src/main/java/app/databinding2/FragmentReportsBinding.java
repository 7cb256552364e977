/*
 * Holds the views and the two variables of a report card row, and inflates that row's layout.
 * Subclasses supply setViewModel and setItem, which store into mViewModel and mItem. The getters
 * read those fields back, so a getter returns null until its setter has run. The constructor takes
 * the views in its own parameter order, where textTitle comes before cardSummary, unlike the order
 * of the fields. Both inflate overloads end in one inflateInternal call on the
 * card_view_report_item layout, and the result is cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText;
import za.co.elrebex.triplogbookandroid.models.ReportItem;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel;
import za.co.elrebex.triplogbookandroid.R;

public abstract class FragmentReportsBinding extends ViewDataBinding {
    public final ViewFabMiniWithText fabPrimary;

    public final ViewFabMiniWithText fabSecondary;

    public final CardView cardSummary;

    public final TextView textSummary;

    public final TextView textTitle;

    public final ImageView imageIcon;

    public final ConstraintLayout layoutRoot;

    public final TextView textDetail;

    public FragmentReportsViewModel mViewModel;

    public ReportItem mItem;

    /**
     * Each view is stored once and the fields are final. A subclass must pass the views in this
     * parameter order, because views of the same type, such as the TextViews, would be swapped
     * silently if the order were wrong.
     */
    public FragmentReportsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewFabMiniWithText fabPrimary,
            ViewFabMiniWithText fabSecondary, TextView textTitle, CardView cardSummary, TextView textSummary,
            ImageView imageIcon, ConstraintLayout layoutRoot, TextView textDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.textTitle = textTitle;
        this.cardSummary = cardSummary;
        this.textSummary = textSummary;
        this.imageIcon = imageIcon;
        this.layoutRoot = layoutRoot;
        this.textDetail = textDetail;
    }

    public abstract void setViewModel(FragmentReportsViewModel viewModel);

    public abstract void setItem(ReportItem item);

    public static FragmentReportsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Only this overload makes the DataBindingUtil.getDefaultComponent() call before delegating. Callers of the
        // four-argument overload skip it.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentReportsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding built for that layout is not a
        // FragmentReportsBinding.
        return ((FragmentReportsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_view_report_item, root, attachToRoot, component));
    }

    // The variables and views under the names the report view holder reads.
    public FragmentReportsViewModel getViewModel() {
        return mViewModel;
    }

    public ReportItem getItem() {
        return mItem;
    }

    public TextView getLayoutTitleAndIntro() {
        return textTitle;
    }

    public ImageView getLayoutImageBackground() {
        return imageIcon;
    }
}

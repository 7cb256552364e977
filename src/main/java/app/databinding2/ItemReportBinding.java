/*
 * Binds one report card. A ReportItem supplies the title, summary, detail text, icon, the text and
 * icon of two mini action buttons, and four visibility switches. The two buttons pass clicks, with
 * the item, to the view model. The dirty bits work as in the backup row: 0x1 for the item, 0x2 for
 * the view model and 0x4 for a full bind, and executeBindings takes and clears them under the
 * object lock. Only a full bind attaches the listeners, while item changes and full binds both
 * repaint the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ViewBindingAdapters;
import app.dordavik.ui.ViewFabBindingsKt;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.ReportItem;

public class ItemReportBinding extends FragmentReportsBinding implements ItemClickAdapter.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the view ids iv_icon and card_second to slots 8 and 9 of the ten-slot array that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.card_second, 9);
    }

    // views
    public final CardView mboundView0;
    /**
     * The card in slot 2, whose visibility follows the item's isCardVisible. It is a different
     * view from cardSummary, which comes from slot 9 and is never changed here.
     */
    public final CardView mboundView2;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4 before the
     * first bind.
     */
    public long mDirtyFlags = -1L;

    public ItemReportBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }

    public ItemReportBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot order matters: 6 and 7 are the primary and secondary mini buttons, 4 the title, 9
        // cardSummary, 5 the summary, 1 the icon, 8 layoutRoot and 3 the detail text. Slot 0 is
        // the root card and slot 2 the inner card, both stored below.
        super(_bindingComponent, _root, 0, (za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText) _bindings[6], (za.co.elrebex.triplogbookandroid.customviews.ViewFabMiniWithText) _bindings[7], (android.widget.TextView) _bindings[4], (androidx.cardview.widget.CardView) _bindings[9], (android.widget.TextView) _bindings[5], (android.widget.ImageView) _bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) _bindings[8], (android.widget.TextView) _bindings[3]);
        this.fabPrimary.setTag(null);
        this.fabSecondary.setTag(null);
        this.textTitle.setTag(null);
        this.textSummary.setTag(null);
        this.imageIcon.setTag(null);
        this.textDetail.setTag(null);
        this.mboundView0 = ((CardView) _bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView2 = ((CardView) _bindings[2]);
        this.mboundView2.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback1 = new ItemClickAdapter(this, 1);
        mCallback2 = new ItemClickAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 15 set the item and the view model; these are the same ids the setters pass
        // to notifyPropertyChanged. Any other id returns false.
        boolean variableSet = true;
        if (10 == variableId) {
            setItem((za.co.elrebex.triplogbookandroid.models.ReportItem) variable);
        }
        else if (15 == variableId) {
            setViewModel((za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(za.co.elrebex.triplogbookandroid.models.ReportItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // As in the backup row, no part of executeBindings() reads bit 0x2. The view model is used only
            // inside click callbacks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // As in the backup row, copying and clearing under the lock keeps any bit that a
            // setter sets during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportItem item = mItem;
        // These are the values used when the item is null: null texts, 0 for the icon resources
        // and, once mapped below, GONE for the four switched views.
        java.lang.String primaryButtonText = null;
        int primaryButtonIcon = 0;
        int primaryButtonVisibility = 0;
        java.lang.String secondaryButtonText = null;
        int secondaryButtonIcon = 0;
        java.lang.String title = null;
        int titleVisibility = 0;
        java.lang.String summary = null;
        int summaryVisibility = 0;
        int iconRes = 0;
        java.lang.String detail = null;
        int cardVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            boolean titleVisible = false;
            boolean cardVisible = false;
            boolean summaryVisible = false;
            boolean primaryButtonVisible = false;
            if (item != null) {
                titleVisible = item.isTitleVisible();
                detail = item.getDetail();
                cardVisible = item.isCardVisible();
                summaryVisible = item.isSummaryVisible();
                secondaryButtonText = item.getSecondaryButtonText();
                iconRes = item.getIconRes();
                primaryButtonText = item.getPrimaryButtonText();
                secondaryButtonIcon = item.getSecondaryButtonIcon();
                primaryButtonIcon = item.getPrimaryButtonIcon();
                title = item.getTitle();
                primaryButtonVisible = item.isPrimaryButtonVisible();
                summary = item.getSummary();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= titleVisible ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= cardVisible ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= summaryVisible ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= primaryButtonVisible ? 0x10L : 0x8L;
            }
            // Each flag maps true to View.VISIBLE and false to View.GONE, so a hidden view takes
            // no space. For example, isSummaryVisible() returning false hides textSummary
            // entirely.
            titleVisibility = titleVisible ? View.VISIBLE : View.GONE;
            cardVisibility = cardVisible ? View.VISIBLE : View.GONE;
            summaryVisibility = summaryVisible ? View.VISIBLE : View.GONE;
            primaryButtonVisibility = primaryButtonVisible ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only under 0x4, so setItem alone (flags 0x1) keeps the listeners
        // from the last full bind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fabPrimary.setOnClickListener(mCallback1);
            this.fabSecondary.setOnClickListener(mCallback2);
        }
        // Only fabPrimary, textTitle, textSummary and mboundView2 get a visibility here.
        // fabSecondary, imageIcon and textDetail keep whatever visibility they already had.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewFabBindingsKt.bindButtonText(this.fabPrimary, primaryButtonText);
            ViewFabBindingsKt.bindButtonImage(this.fabPrimary, primaryButtonIcon);
            this.fabPrimary.setVisibility(primaryButtonVisibility);
            ViewFabBindingsKt.bindButtonText(this.fabSecondary, secondaryButtonText);
            ViewFabBindingsKt.bindButtonImage(this.fabSecondary, secondaryButtonIcon);
            TextViewBindingAdapter.setText(this.textTitle, title);
            this.textTitle.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.textSummary, summary);
            this.textSummary.setVisibility(summaryVisibility);
            ViewBindingAdapters.setImageResource(this.imageIcon, iconRes);
            TextViewBindingAdapter.setText(this.textDetail, detail);
            this.mboundView2.setVisibility(cardVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // item
                za.co.elrebex.triplogbookandroid.models.ReportItem item = mItem;
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrimaryButtonClicked(item);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // item
                za.co.elrebex.triplogbookandroid.models.ReportItem item = mItem;
                // viewModel
                za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSecondaryButtonClicked(item);
                }
                break;
            }
        }
    }
}

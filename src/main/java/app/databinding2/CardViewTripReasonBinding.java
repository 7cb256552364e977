/*
 * Binds one trip reason card, filling a title, a subtitle and a default-routes label from a
 * TripReason and wiring two buttons that send edit or delete taps to a
 * FragmentTripReasonsViewModel. setItem sets bit 1, setViewModel sets bit 2 and invalidateAll sets
 * bit 4 in mDirtyFlags, and each requests a rebind. executeBindings takes and clears the bits
 * under the lock, reads the item once and writes only the views whose mask matches. The view model
 * is consulted only when a button is tapped.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.models.TripReason;
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonsViewModel;

public class CardViewTripReasonBinding extends TripReasonsFragmentBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block with the one view that is reached only by its id, placed at slot
     * 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener callbackDelete;
    public final View.OnClickListener callbackEdit;
    public final CardView cardView;
    public long mDirtyFlags = -1L;

    public CardViewTripReasonBinding(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots: 0 is the root card, 1 to 3 are the three texts, 4 and 5 are the two
        // buttons, and 6 is the inner layout from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public CardViewTripReasonBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[6], (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.addButton.setTag(null);
        this.editButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.emptyText.setTag(null);
        CardView cardView = (CardView) bindings[0];
        this.cardView = cardView;
        cardView.setTag(null);
        setRootTag(view);
        // These source ids are what onItemClick branches on: 1 for edit and 2 for delete.
        this.callbackEdit = new ItemClickAdapter(this, 1);
        this.callbackDelete = new ItemClickAdapter(this, 2);
        // Sets the flags to 4, so the first pass wires both buttons and, because 4 & 5 is nonzero,
        // also fills all three texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The 0 passed to super registers no observable fields, so item changes reach the views
        // only through setItem.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 10 and 15 are the same ids that setItem and setViewModel pass to
        // notifyPropertyChanged.
        if (10 == variableId) {
            setItem((TripReason) variable);
        }
        else if (15 == variableId) {
            setViewModel((FragmentTripReasonsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(TripReason tripReason) {
        this.item = tripReason;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FragmentTripReasonsViewModel fragmentTripReasonsViewModel) {
        this.viewModel = fragmentTripReasonsViewModel;
        synchronized (this) {
            // Bit 2 gates no view update, because the view model is read only in onItemClick.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source 1 goes to onEditItemClicked and source 2 goes to onDeleteTripReasonClicked; any
        // other id is ignored, and a null view model turns either tap into a no-op.
        if (sourceId != 1) {
            if (sourceId == 2) {
                TripReason tripReason = this.item;
                FragmentTripReasonsViewModel fragmentTripReasonsViewModel = this.viewModel;
                if (fragmentTripReasonsViewModel != null)
                    fragmentTripReasonsViewModel.onDeleteTripReasonClicked(tripReason);
            }
        } else {
            TripReason tripReason = this.item;
            // This assignment compiles only because FragmentTripReasonsViewModel is a
            // BoilerplateViewModelWithRecyclerView, so the edit call goes through that shared
            // type.
            BoilerplateViewModelWithRecyclerView boilerplateViewModelWithRecyclerView = this.viewModel;
            if (boilerplateViewModelWithRecyclerView != null)
                boilerplateViewModelWithRecyclerView.onEditItemClicked(tripReason);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and clears the flags under the lock, so a setter that runs meanwhile gets its
            // own later pass.
            this.mDirtyFlags = 0L;
        }
        TripReason tripReason = this.item;
        String lastModifiedByLabel = null;
        long itemDirty = dirtyFlags & 5L;
        String description = null;
        String defaultRoutesLabel = null;
        int emptyTextVisibility = 0;
        if (itemDirty != 0) {
            // Stays false for a null item, so the routes label is hidden in that case.
            boolean hasDefaultRoute = false;
            if (tripReason != null) {
                lastModifiedByLabel = tripReason.getLastModifiedByLabel();
                hasDefaultRoute = tripReason.hasDefaultRoute();
                description = tripReason.getDescription();
                defaultRoutesLabel = tripReason.getDefaultRoutesLabel();
            }
            if (itemDirty != 0)
                dirtyFlags |= hasDefaultRoute ? 16L : 8L;
            // 0 is View.VISIBLE and 8 is View.GONE, so the label shows only for a reason that has
            // a default route; for example, hasDefaultRoute true gives 0.
            emptyTextVisibility = hasDefaultRoute ? 0 : 8;
        }

        if ((dirtyFlags & 4L) != 0) {
            // Runs only on a full refresh: addButton dispatches source 1 (edit) and editButton
            // dispatches source 2 (delete).
            this.addButton.setOnClickListener(this.callbackEdit);
            this.editButton.setOnClickListener(this.callbackDelete);
        }
        // Same mask as itemDirty; with a null item all three texts get null and the label is
        // hidden.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, description);
            TextViewBindingAdapter.setText(this.subtitleText, lastModifiedByLabel);
            TextViewBindingAdapter.setText(this.emptyText, defaultRoutesLabel);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of ORing it in; 4 alone still passes both the listener check and
            // the text check.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Puts the view with id contentLayout2 at slot 6, which the constructor casts to
        // ConstraintLayout.
        sparseIntArray.put(R.id.contentLayout2, 6);
    }
}

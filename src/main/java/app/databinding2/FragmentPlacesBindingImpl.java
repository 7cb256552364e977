/*
 * Binds the places add button to two LiveData values of the view model, an icon resource and an
 * enabled flag, and forwards clicks on the button to triggerDescriptionUpdate(). setViewModel
 * marks bit 4, and a change in either LiveData comes through onFieldChange as bit 1 or bit 2.
 * executeBindings() re-registers the affected LiveData, reads their values, and updates only the
 * button properties whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlacesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentPlacesBindingImpl extends FragmentPlacesBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created once in the constructor with source id 1. onItemClick does not look at the id.
     */
    public final View.OnClickListener clickListener;

    // bit 1: icon resource, bit 2: enabled state, bit 4: view model, bit 8: initial bind
    public long dirtyFlags = -1L;

    static {
        // Slot 3 is contentFrame, the one view whose tag the constructor leaves alone. executeBindings() never
        // binds it.
        sViewsWithIds.put(R.id.contentFrame, 3);
    }

    public FragmentPlacesBindingImpl(DataBindingComponent component, View[] views) {
        // Four slots: 0 and 1 are the two ConstraintLayouts, 2 is the add button and 3 is the
        // content frame.
        this(component, views, ViewDataBinding.mapBindings(component, views, 4, sIncludes, sViewsWithIds));
    }

    public FragmentPlacesBindingImpl(DataBindingComponent component, View[] views,
            Object[] objects) {
        // views[0] is the root. 2 matches slots 0 (icon) and 1 (enabled), which executeBindings() passes to updateLiveDataRegistration.
        super(component, views[0], 2
            , (FloatingActionButton) objects[2]
            , (FrameLayout) objects[3]
            , (ConstraintLayout) objects[0]
            , (ConstraintLayout) objects[1]
            );
        this.addButton.setTag(null);
        this.contentLayout.setTag(null);
        this.listLayout.setTag(null);

        setRootTag(views);

        { clickListener = new ItemClickAdapter(this, 1); }
        // Replaces the all-ones start value with bit 8 alone. Bit 8 lies inside both the 0xd and
        // 0xe masks, so the first pass reads both LiveData values and attaches the click listener.
        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the icon holder and slot 1 the enabled holder, matching the updateLiveDataRegistration calls in executeBindings().
        // Swapping the cases would mark the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(MutableLiveData object, int fieldId) {
        // Only fieldId 0 marks a bit. Any other id returns false and leaves dirtyFlags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, which executeBindings() fills with the place icon holder, and marks bit 1.
     */
    public final boolean onChangeViewModelCount(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * With no view model set, a click does nothing. The sourceId is not checked because this class
     * creates one listener.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        FragmentPlacesViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.triggerDescriptionUpdate();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int addButtonVisibility = 0;
        Integer viewModelPlaceIconRes = null;
        boolean viewModelEnabled = false;
        // Snapshot and clear under the lock, so that a bit set by a concurrent LiveData change or
        // setter lands in the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FragmentPlacesViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bit 1, 4 or 8, so the icon is read again after its LiveData changes, after
            // the view model changes, or on the initial bind. For example, a change to the enabled
            // LiveData alone sets bit 2, which skips this branch and the setImageResource call
            // below.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData placeIconRes = null;
                if (viewModel != null) {
                    placeIconRes = viewModel.getPlaceIconRes();
                }
                // This is also called with null, which drops the slot 0 registration when there is
                // no view model.
                updateLiveDataRegistration(0, placeIconRes);
                if (placeIconRes != null) {
                    viewModelPlaceIconRes = (Integer) placeIconRes.getValue();
                }
            }

            long enabledFlags = dirtyFlags & 0xeL;
            if (enabledFlags != 0) {
                androidx.lifecycle.LiveData enabled = null;
                if (viewModel != null) {
                    enabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(1, enabled);
                // safeUnbox turns a missing LiveData or a null value into false, so without a view
                // model the button ends up hidden and disabled.
                viewModelEnabled = ViewDataBinding.safeUnbox(enabled != null ? (Boolean) enabled.getValue() : null);
                if (enabledFlags != 0) {
                    dirtyFlags |= viewModelEnabled ? 0x20L : 0x10L;
                }
                if (!viewModelEnabled) {
                    // 8 is View.GONE. Otherwise the visibility stays 0, which is View.VISIBLE.
                    addButtonVisibility = 8;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.setImageResource(this.addButton, viewModelPlaceIconRes);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.addButton.setVisibility(addButtonVisibility);
            this.addButton.setEnabled(viewModelEnabled);
        }
        // Bit 8 comes from invalidateAll(), so the listener is attached on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.addButton.setOnClickListener(clickListener);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the id that setViewModel announces. Any other id returns false.
        if (8 == variableId) {
            setViewModel((FragmentPlacesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentPlacesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}

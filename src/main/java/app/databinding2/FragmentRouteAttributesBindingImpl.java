/*
 * Concrete binding that drives addButton from the view model: its icon comes from getIconResource,
 * its visibility and enabled state from getLoadingState, and its click calls postEmptyText.
 * Setting the view model, or a change in either observed LiveData, sets a dirty bit.
 * executeBindings then reads and clears the bits and updates only what they cover.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentRouteAttributesViewModel;

public class FragmentRouteAttributesBindingImpl extends FragmentRouteAttributesBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final View.OnClickListener clickCallback1;
    public static final SparseIntArray sViewsWithIds;
    public final View rootView;
    /**
     * The bits are: 1, the slot-0 LiveData changed; 2, the slot-1 LiveData changed; 4, the view
     * model was replaced; 8, a full invalidation. The starting -1 is replaced by invalidateAll in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    public FragmentRouteAttributesBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentRouteAttributesBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // mapBindings filled three slots: 0 is the root, 1 the container and 2 the add button; the
        // 2 passed on is the number of observable slots.
        super(bindingComponent, root[0], 2, (FloatingActionButton) bindings[2], (ConstraintLayout) bindings[1]);
        this.addButton.setTag(null);
        this.container.setTag(null);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        this.clickCallback1 = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    private boolean onChangeVisibleLiveData(MutableLiveData observableValue, int i) {
        // Only fieldId 0, a change to the whole value, marks a bit; any other id reports that no
        // rebind is needed.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeEnabledLiveData(MutableLiveData observableValue, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 holds the LiveData from getIconResource and slot 1 the one from getLoadingState,
        // as registered in executeBindings; returning true asks for a rebind.
        if (localFieldId == 0) {
            return onChangeEnabledLiveData((MutableLiveData) obj, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeVisibleLiveData((MutableLiveData) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is taken; any other id returns false.
        if (8 == variableId) {
            setViewModel((FragmentRouteAttributesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentRouteAttributesViewModel fragmentRouteAttributesViewModel) {
        this.viewModel = fragmentRouteAttributesViewModel;
        synchronized (this) {
            // Bit 4 lies in both masks 13 and 14, so the next pass re-reads the icon and loading
            // state from the new model and re-registers both LiveData slots.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        FragmentRouteAttributesViewModel fragmentRouteAttributesViewModel = this.viewModel;
        if (fragmentRouteAttributesViewModel != null) {
            fragmentRouteAttributesViewModel.postEmptyText();
        }
    }

    @Override
    public void executeBindings() {
        boolean z;
        int i = 0;
        Integer num = null;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Flags are read and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for a later pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        FragmentRouteAttributesViewModel fragmentRouteAttributesViewModel = this.viewModel;
        // Mask 13 (8|4|1) covers the icon, mask 14 (8|4|2) covers the loading state, and 15 covers
        // either. For example, a pass with only bit 1 set refreshes the icon but leaves visibility
        // and the enabled state alone.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                LiveData liveData2;
                if (fragmentRouteAttributesViewModel != null) {
                    liveData2 = fragmentRouteAttributesViewModel.getIconResource();
                } else {
                    liveData2 = null;
                }
                // Re-registering moves observation to the current LiveData, or drops it when the
                // view model is null, so later changes set bit 1.
                updateLiveDataRegistration(0, liveData2);
                if (liveData2 != null) {
                    num = (Integer) liveData2.getValue();
                }
            }
            if ((j & 14) != 0) {
                LiveData liveData;
                if (fragmentRouteAttributesViewModel != null) {
                    liveData = fragmentRouteAttributesViewModel.getLoadingState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a missing LiveData or a null value into false. Example: a true
                // value keeps i at 0, so the button is visible and enabled; false or null sets i
                // to 8, View.GONE, which hides and disables it.
                z = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((j & 14) != 0) {
                    if (z) {
                        j |= 32;
                    } else {
                        j |= 16;
                    }
                }
                if (!z) {
                    i = 8;
                }
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        if ((j & 13) != 0) {
            // With no view model or no value, num is null and is still passed to setImageResource.
            ViewBindingAdapters.setImageResource(this.addButton, num);
        }
        if ((14 & j) != 0) {
            this.addButton.setVisibility(i);
            this.addButton.setEnabled(z);
        }
        // The listener depends on no data, so it is set only on a full invalidation.
        if ((8 & j) != 0) {
            this.addButton.setOnClickListener(this.clickCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}

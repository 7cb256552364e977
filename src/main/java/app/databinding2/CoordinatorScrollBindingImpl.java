/*
 * Keeps the add/edit scroll layout in step with its view model: the isLoading LiveData sets the
 * floating button's visibility and enabled state, isSelected picks the scroll view's bottom
 * padding, and a button click calls submit. Setters and LiveData callbacks only OR a bit into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * all bits at once and updates just the views whose bits are set. The constructor ends with
 * invalidateAll so the first pass attaches the listener and reads both values.
 */
package app.databinding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listeners.ItemClickAdapter;
import base.AddEditViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class CoordinatorScrollBindingImpl extends CoordinatorScrollBinding implements ItemClickAdapter.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Built once with id 1 and attached only on a full invalidation, so replacing the view model
   * needs no new listener; the click reads mViewModel when it happens.
   */
  public final View.OnClickListener mCallback3;

  /**
   * Guarded by this object's lock; starts at -1, but the constructor's invalidateAll overwrites it
   * with 0x8, so the first pass runs every branch.
   */
  public long mDirtyFlags = -1L;

  public CoordinatorScrollBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public CoordinatorScrollBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2, (CoordinatorLayout) bindings[0], (ScrollView) bindings[1], (FloatingActionButton) bindings[2]
        );
    this.coordinator.setTag(null);
    this.scrollView.setTag(null);
    this.fab.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ItemClickAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 alone reaches every branch of executeBindings, because each
        // mask tested there (0xf, 0xd, 0xe, 0x8) includes it.
        mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
    // Only variable id 5 is handled; any other id changes nothing and returns false, so the caller
    // can tell this layout has no such variable.
    if (5 == variableId) {
      setViewModel((AddEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(AddEditViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 makes the next pass re-read and re-register both LiveData of the new view model;
      // it is outside the 0x8 mask, so the click listener is not set again.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0: {
            return onChangeLoading((LiveData<java.lang.Boolean>) object, fieldId);
        }
        case 1: {
            return onChangeSelected((LiveData<java.lang.Boolean>) object, fieldId);
        }
    }
    return false;
  }
  public final boolean onChangeLoading(LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSelected(LiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a change arriving while views are
      // being updated sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddEditViewModel viewModel = this.mViewModel;
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;
    float viewModelIsSelectedDimension = 0.0F;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is 0x1 | 0x4 | 0x8: re-read loading when its LiveData fired, the view model was
        // replaced or everything was invalidated. Example: after only setViewModel, dirtyFlags is
        // 0x4, and 0x4 & 0xd is 0x4, so this branch runs.
        long dirtyFlagsLoading = dirtyFlags & 0xdL;
        if (dirtyFlagsLoading != 0) {
            // read viewModel.isLoading
            LiveData<java.lang.Boolean> viewModelIsLoading = null;
            if (viewModel != null) {
              viewModelIsLoading = viewModel.getIsLoading();
            }
            updateLiveDataRegistration(0, viewModelIsLoading);

            // read safeUnbox(viewModel.isLoading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            if (dirtyFlagsLoading != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // hidden unless loading
            if (!androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue) {
                // Visibility starts at 0, which is View.VISIBLE; a false or null isLoading
                // (safeUnbox turns null into false) switches it to GONE. The same boolean later
                // sets enabled, so the button is shown and enabled only while loading is true.
                viewModelIsLoadingViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        else {
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        }
        // 0xe is 0x2 | 0x4 | 0x8. Example: a loading-only change leaves 0x1, and 0x1 & 0xe is 0,
        // so the dimension resource is neither read here nor applied below.
        long dirtyFlagsSelected = dirtyFlags & 0xeL;
        if (dirtyFlagsSelected != 0) {
            // read viewModel.isSelected
            LiveData<java.lang.Boolean> viewModelIsSelected = null;
            if (viewModel != null) {
              viewModelIsSelected = viewModel.isSelected();
            }
            updateLiveDataRegistration(1, viewModelIsSelected);

            // read safeUnbox(viewModel.isSelected.getValue())
            boolean viewModelIsSelectedSafeUnbox = safeUnbox(viewModelIsSelected != null ? viewModelIsSelected.getValue() : null);
            if (dirtyFlagsSelected != 0) {
                if(viewModelIsSelectedSafeUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // pick one of two dimension resources depending on the selection
            Resources resources;
            int dimensionId;
            if (viewModelIsSelectedSafeUnbox) {
                resources = this.scrollView.getResources();
                dimensionId = R.dimen.scroll_padding_selected;
            }
            else {
                resources = this.scrollView.getResources();
                dimensionId = R.dimen.scroll_padding_unselected;
            }
            viewModelIsSelectedDimension = resources.getDimension(dimensionId);
        }
    }
    else {
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {

        // Tested with the same 0xe mask that computes the dimension, so the padding applied is
        // always the value just read from resources, never the 0 starting value.
        ViewBindingAdapter.setPaddingBottom(this.scrollView, viewModelIsSelectedDimension);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.fab.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.fab.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        this.fab.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int position, android.view.View view) {
      // localize variables for thread safety
      // viewModel
      AddEditViewModel viewModel = mViewModel;
      // viewModel.submit()
    if (viewModel != null) {      viewModel.submit();
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
      flag 1 (0x2L): viewModel.isSelected
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): !safeUnbox(viewModel.isLoading.getValue())
      flag 5 (0x20L): safeUnbox(viewModel.isLoading.getValue())
      flag 6 (0x40L): !safeUnbox(viewModel.isSelected.getValue())
      flag 7 (0x80L): safeUnbox(viewModel.isSelected.getValue())
    flag mapping end*/
}

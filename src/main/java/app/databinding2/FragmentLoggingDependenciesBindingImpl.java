/*
 * Pushes a LoggingDependency's category and the view model's selected-vehicle LiveData into the
 * card's subtitle and dropdown input, and hands the view model to the dropdown as its delegate.
 * Each setter, and any change in the observed LiveData, ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings() then takes and clears the mask and redoes only the work
 * whose bits are set. The LiveData is registered in slot 0, which onFieldChange routes to
 * onChangeViewModelStatus.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.drararex.binding.CustomInputLayoutBindings;
import app.model2.LoggingDependency;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentLoggingDependenciesBindingImpl extends FragmentLoggingDependenciesBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only titleView is located by id, at slot 3. The other views come from binding tags, and
   * mapBindings is sized 4 for slots 0 to 3.
   */
  public static final android.util.SparseIntArray sViewsWithIds =
      new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleView, 3);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Every bit is set at first. The constructor's invalidateAll() then replaces the value with 0x8.
   */
  public long mDirtyFlags = -1L;

  public FragmentLoggingDependenciesBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FragmentLoggingDependenciesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: slot 0, routed in onFieldChange, is the only observed field.
    super(bindingComponent, root, 1
, (android.widget.TextView) bindings[3]
, (android.widget.TextView) bindings[1]
, (CustomInputLayoutEditTextWithDropdownLeft) bindings[2]
);

    // Clears the tags mapBindings used on the bound views. titleView was found by id and is left
    // alone.
    this.subtitleView.setTag(null);

    this.dropdownInput.setTag(null);

    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];

    this.rootLayout.setTag(null);

    setRootTag(root);

    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(FragmentLoggingDependenciesBindingImpl.this) {
      // 0x8 is the full-rebind bit; on its own it satisfies every mask in executeBindings().
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(FragmentLoggingDependenciesBindingImpl.this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return this.onChangeViewModelStatus((MutableLiveData) object, fieldId);
      default :
        return false;
    }
  }
  public final boolean onChangeViewModelStatus(MutableLiveData ViewModel, int fieldId) {
    // Only fieldId 0 sets bit 0x1, which matches 0xd but not 0xa or 0xc. A LiveData change
    // therefore refreshes just the dropdown text.
    if (fieldId == 0) {
      synchronized(FragmentLoggingDependenciesBindingImpl.this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 10 takes the data model and id 15 the view model. Any other id returns false, and a
    // non-null value of the wrong type fails its cast.
    if (10 == variableId) {
      setDataModel((LoggingDependency) variable);
    }
    else if (15 == variableId) {
      setViewModel((FragmentLoggingDependenciesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDataModel(LoggingDependency DataModel) {
    this.dataModel = DataModel;
    synchronized(FragmentLoggingDependenciesBindingImpl.this) {
      // Bit 0x2 redoes only the subtitle. With the mask at 0x2, 0x2 & 0xa is nonzero, but 0x2 &
      // 0xd and 0x2 & 0xc are both 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setViewModel(FragmentLoggingDependenciesViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(FragmentLoggingDependenciesBindingImpl.this) {
      // Bit 0x4 re-reads the LiveData and resets the delegate, since 0x4 & 0xd and 0x4 & 0xc are
      // nonzero. Because 0x4 & 0xa is 0, the subtitle is kept.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The mask is read and zeroed under one lock, so bits set during this pass start another pass
    // instead of being lost.
    long dirtyFlags = 0;
    synchronized(FragmentLoggingDependenciesBindingImpl.this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataModelGetCategory = null;
    LoggingDependency dataModel = this.dataModel;
    androidx.lifecycle.LiveData viewModelQ4 = null;
    FragmentLoggingDependenciesViewModel viewModel = this.viewModel;
    java.lang.String viewModelQ4E = null;

    // dirty bits: 0x1 observed text changed, 0x2 data model set, 0x4 view model set, 0x8 full rebind
    if ((dirtyFlags & 0xaL) != 0) {
        if (dataModel != null) {
          dataModelGetCategory = dataModel.getCategory();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          viewModelQ4 = viewModel.selectedVehicleName();
        }
        // Called even when the view model is null. That drops whatever LiveData slot 0 held
        // before, so an old view model's updates stop reaching this binding.
        updateLiveDataRegistration(0, viewModelQ4);

        if (viewModelQ4 != null) {
          // The cast expects a String value. A null LiveData leaves the text null, and a non-null
          // value of another type throws ClassCastException.
          viewModelQ4E = (java.lang.String) viewModelQ4.getValue();
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, dataModelGetCategory);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      CustomInputLayoutBindings.setEditText(this.dropdownInput, viewModelQ4E);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // Gated by 0xc rather than 0xd because a LiveData change (0x1) does not change which view
      // model serves as the delegate.
      CustomInputLayoutBindings.setDropDownDelegate(this.dropdownInput, viewModel);
    }
  }
}

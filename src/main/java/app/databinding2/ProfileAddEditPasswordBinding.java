/*
 * Concrete binding for the add/edit password form that ties the first password field both ways to
 * the view model's password MutableLiveData. Toward the view, executeBindings registers that
 * LiveData under local field 0. Each value change then comes back through onFieldChange as dirty
 * bit 0x1 and a rebind that writes the text. Back from the view, passwordWatcher, attached once
 * during the first pass, copies each edit into the LiveData. Setting the view model marks bit 0x2,
 * and the next pass re-registers against its LiveData.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditPasswordViewModel;

public class ProfileAddEditPasswordBinding extends AbstractProfileAddEditPasswordBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 2 to 4 of the five-slot bindings array. The root and the first password
    // field are found by tag in slots 0 and 1.
    sViewsWithIds.put(R.id.profileAddEditPasswordFirstPasswordInputLayout, 2);
    sViewsWithIds.put(R.id.profileAddEditPasswordSecondPasswordInputLayout, 3);
    sViewsWithIds.put(R.id.profileAddEditPasswordSecondPasswordInput, 4);
  }

  // Writes edits of the first password field back into the view model's password
  public InverseBindingListener passwordWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on each text change. The field text is pushed only if both the view model and its
      // LiveData exist; otherwise the edit is not stored.
      String password = TextViewBindingAdapter.getTextString(firstPasswordInput);
      FragmentProfileAddEditPasswordViewModel viewModel = ProfileAddEditPasswordBinding.this.viewModel;
      if (viewModel != null) {
        MutableLiveData passwordLiveData = viewModel.getPasswordLiveData();
        if (passwordLiveData != null) {
          // MutableLiveData.setValue must run on the main thread, which is where text watcher
          // callbacks are delivered.
          passwordLiveData.setValue(password);
        }
      }
    }
  };

  /**
   * Bit 0x1 marks a password value change, 0x2 a new view model, and 0x4 the initial pass that
   * also attaches the watcher.
   */
  public long mDirtyFlags = -1L;

  // views
  public final ConstraintLayout mboundView0;

  public ProfileAddEditPasswordBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  /**
   * Returning true tells the framework the change needs a rebind. Other field ids are ignored.
   */
  private boolean onPasswordChanged(MutableLiveData viewModelPassword, int fieldId) {
    // field id 0 stands for a change of the whole value
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _object, int fieldId) {
    // Only local field 0 exists, matching the single local field passed to the super constructor.
    switch (localFieldId) {
        case 0 :
            return onPasswordChanged((MutableLiveData) _object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (8 == variableId) {
      setViewModel((FragmentProfileAddEditPasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(FragmentProfileAddEditPasswordViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FragmentProfileAddEditPasswordViewModel viewModel = this.viewModel;
    // 0x7 covers all three bits, so a new value, a new view model or the initial pass each re-read
    // the LiveData and rewrite the field.
    long passwordFlags = 0x7L & dirtyFlags;
    String password;
    if (passwordFlags != 0L) {
      LiveData passwordLiveData;
      if (viewModel != null) {
        passwordLiveData = viewModel.getPasswordLiveData();
      } else {
        passwordLiveData = null;
      }
      // This runs even when the LiveData is null, using the same index 0 that onFieldChange routes to
      // onPasswordChanged.
      updateLiveDataRegistration(0, passwordLiveData);
      if (passwordLiveData != null) {
        // The cast requires the LiveData to hold a String or null.
        password = (String) passwordLiveData.getValue();
      } else {
        password = null;
      }
    } else {
      password = null;
    }
    if (passwordFlags != 0L) {
      // TextViewBindingAdapter.setText skips the write when the field already shows the same text.
      // So an edit sent out by the watcher and returning as a LiveData change does not rewrite the
      // field.
      TextViewBindingAdapter.setText(this.firstPasswordInput, password);
    }
    // Bit 0x4 is set only by invalidateAll(), so the watcher is attached during the initial pass and not on
    // later rebinds.
    if ((dirtyFlags & 0x4L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.firstPasswordInput, null, null, null, passwordWatcher);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  public ProfileAddEditPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextInputEditTextValidated) bindings[1],
        (TextInputEditTextValidated) bindings[4], (TextInputLayout) bindings[2],
        (TextInputLayout) bindings[3]);
    this.firstPasswordInput.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}

/*
 * Keeps an email text field and the view model's email LiveData in step both ways. The constructor
 * maps the root's views into an array by index and marks everything dirty. executeBindings then
 * pushes the LiveData value into the field and attaches a text watcher, whose inverse listener
 * writes each edit back into the LiveData. Three dirty bits record what changed: bit 0 for the
 * LiveData value, bit 1 for a new view model and bit 2 for a full invalidation. They are set and
 * read under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditEmailViewModel;

public class FragmentProfileAddEditEmailBinding extends ProfileAddEditEmailBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Indices 0 and 1 (root layout and email input) are found by tag, while these ids fill
        // indices 2 to 4, matching the casts in the constructor.
        VIEW_IDS.put(R.id.emailInputHintId, 2);
        VIEW_IDS.put(R.id.newEmailConfirmInputHintId, 3);
        VIEW_IDS.put(R.id.newEmailConfirmId, 4);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public InverseBindingListener emailInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            FragmentProfileAddEditEmailViewModel viewModel = FragmentProfileAddEditEmailBinding.this.viewModel;
            // Edits made while there is no view model or no LiveData are dropped by the null
            // checks below.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentProfileAddEditEmailBinding.this.emailInput);
            // viewModel.getEmailValue().setValue(((java.lang.String) (callbackArg_0)))
            if (viewModel != null) {
                MutableLiveData viewModelEmailValue = viewModel.getEmailValue();
                if (viewModelEmailValue != null) {
                    viewModelEmailValue.setValue(callbackArg_0);
                }
            }
        }
    };


    public FragmentProfileAddEditEmailBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 5, covering indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    public FragmentProfileAddEditEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed LiveData fields, matching local field id 0 used in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[1]
            , (za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.emailInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already satisfies both 0x7 checks and
                // the 0x4 check in executeBindings.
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((MutableLiveData) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeEmail(MutableLiveData EmailValue, int fieldId) {
        // Only field id 0, a change to the LiveData's value, marks bit 0, and returning true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is the view model variable; any other id returns false and sets nothing.
        if (8 == variableId) {
            setViewModel((FragmentProfileAddEditEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentProfileAddEditEmailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Setting the same view model again still marks it dirty and requests a rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailValueJavaLangObjectNullJavaLangStringViewModelEmailValueGetValue = null;
        androidx.lifecycle.LiveData viewModelEmailValue = null;
        FragmentProfileAddEditEmailViewModel viewModel = this.viewModel;

        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so the text
        // refreshes, but 0x2 & 0x4 is 0, so the watcher is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.EmailValue
                    viewModelEmailValue = viewModel.getEmailValue();
                }
                // Moves the observer to the current LiveData, passing null when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelEmailValue);


                if (viewModelEmailValue != null) {
                    // read viewModel.EmailValue.getValue()
                    viewModelEmailValueJavaLangObjectNullJavaLangStringViewModelEmailValueGetValue = (java.lang.String) viewModelEmailValue.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setText skips text equal to what the field already shows, which keeps the listener's
            // own write from looping back.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValueJavaLangObjectNullJavaLangStringViewModelEmailValueGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only runs on a full invalidation, so the watcher is attached once per invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInverseBindingListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.EmailValue
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

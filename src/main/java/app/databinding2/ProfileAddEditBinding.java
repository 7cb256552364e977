/*
 * Two-way binds a text input to a String LiveData from a profile edit view model. On the way out,
 * executeBindings observes that LiveData in slot 0 and copies its value into the input. On the way
 * back, inputCallback is attached as a text watcher on the full refresh and writes each edit into
 * the same LiveData. A LiveData change reaches onFieldChange, sets 0x1 and schedules another pass;
 * setViewModel does the same with 0x2.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditViewModel;

public class ProfileAddEditBinding extends ProfileAddEditBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The text-input layout has an id but no binding expression, so it is found by id at index
        // 2. The root (0) and input (1) come from binding tags.
        sViewsWithIds.put(R.id.appCompatTextView, 2);
    }
    public final ConstraintLayout rootLayout;
    // Writes the edited text back into the view model's value
    public InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputText = TextViewBindingAdapter.getTextString(ProfileAddEditBinding.this.inputField);
            FragmentProfileAddEditViewModel currentViewModel = ProfileAddEditBinding.this.viewModel;
            // With no view model, or no LiveData from it, the edit is dropped and nothing is
            // written.
            if (currentViewModel != null) {
                MutableLiveData userInfo = currentViewModel.getUserInfo();
                if (userInfo != null) {
                    // setValue must run on the main thread, which is where text-change callbacks
                    // arrive. It notifies the observer in slot 0, which schedules a rebind that
                    // writes the same text back.
                    userInfo.setValue(inputText);
                }
            }
        }
    };
    public long mDirtyFlags = -1;

    public ProfileAddEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProfileAddEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field: the LiveData that executeBindings() registers in slot 0.
        super(bindingComponent, root,  1
            , (TextInputLayout) bindings[2]
            , (TextInputEditTextValidated) bindings[1]
            );
        this.inputField.setTag(null);
        // The root layout is held by this class and taken from index 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentProfileAddEditViewModel currentViewModel = viewModel;
        String backingField;
        // 0x1 is a change of the observed LiveData, 0x2 a new view model, and 0x4 the full refresh
        // from invalidateAll().
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData userInfo;
            if (currentViewModel != null) {
                userInfo = currentViewModel.getUserInfo();
            } else {
                userInfo = null;
            }
            // Registers slot 0 again on each qualifying pass. Passing null drops the observer, so
            // switching view models stops updates from the old LiveData.
            updateLiveDataRegistration(0, userInfo);
            if (userInfo != null) {
                // The cast requires the LiveData to hold a String or null.
                backingField = (String) userInfo.getValue();
            } else {
                backingField = null;
            }
        } else {
            backingField = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so the
            // value echoed back after an edit does not rewrite the field.
            TextViewBindingAdapter.setText(this.inputField, backingField);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the full refresh because inputCallback never changes. The three
            // nulls mean no before, on or after text-change handlers.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object arg, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeEmailField((MutableLiveData) arg, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeEmailField(MutableLiveData EmailField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change that LiveData reports; 0x1 makes the next pass
            // read the value again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the only variable id this binding accepts.
        if (8 == variableId) {
            setViewModel((FragmentProfileAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentProfileAddEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}

/*
 * Keeps a text field and the view model's input-text LiveData in step. Toward the view:
 * setViewModel marks bit 2, a LiveData change marks bit 1 through onFieldChange, and
 * executeBindings() then re-registers the LiveData in slot 0 and writes its string into the field.
 * Toward the model: textListener, attached on the initial bind, copies the field's text into the
 * LiveData.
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

import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonAddEditViewModel;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Binds the trip reason input field to the view model's input text in both directions. dirtyFlags
 * records which inputs changed since the last pass of executeBindings().
 */
public class FragmentTripReasonAddEditBindingImpl extends TripReasonAddEditFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    // Writes the edited text back into the view model
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of inputField. Without a view model, or when getInputText()
            // returns null, the edit is dropped.
            String value = TextViewBindingAdapter.getTextString(inputField);
            FragmentTripReasonAddEditViewModel viewModel = FragmentTripReasonAddEditBindingImpl.this.viewModel;
            MutableLiveData inputText = null;
            if (viewModel != null) {
                inputText = viewModel.getInputText();
            }
            if (inputText != null) {
                // Setting the value fires the observer, which marks bit 1 and leads to a pass that
                // writes the same text back into the field. TextViewBindingAdapter.setText leaves
                // the field alone when its contents are unchanged, which stops the round trip.
                inputText.setValue(value);
            }
        }
    };

    // bit 1: input text, bit 2: view model, bit 4: initial bind
    public long dirtyFlags = -1L;

    static {
        // inputLayout takes slot 2 and is passed to the base class, but its tag is not cleared and
        // nothing binds it.
        sViewsWithIds.put(R.id.inputLayout, 2);
    }

    public FragmentTripReasonAddEditBindingImpl(DataBindingComponent component, View view) {
        // Three slots: 0 is the root ConstraintLayout, 1 is the input field and 2 is the input
        // layout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public FragmentTripReasonAddEditBindingImpl(DataBindingComponent component, View view,
            Object[] objects) {
        // 1 matches the single slot, 0, that executeBindings() passes to updateLiveDataRegistration and that onFieldChange dispatches on.
        super(component, view, 1
            , (TextInputLayout) objects[2]
            , (TextInputEditTextValidated) objects[1]
            );
        inputField.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);

        setRootTag(view);
        // Sets bit 4 alone, which the 7 mask in executeBindings() includes, so the first pass
        // reads the text and attaches the listener.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeName(MutableLiveData object, int fieldId) {
        // Only fieldId 0 marks bit 1. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String textValue = null;
        // Snapshot and clear under the lock, so that a bit set during the pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FragmentTripReasonAddEditViewModel viewModel = this.viewModel;
        // 7 covers all three bits, so an input-text change, a view model change or the initial
        // bind each re-read the LiveData. A null view model leaves textValue null, and the field
        // receives that null.
        long textFlags = dirtyFlags & 7L;

        if (textFlags != 0) {

            androidx.lifecycle.LiveData inputText = null;
            if (viewModel != null) {
                inputText = viewModel.getInputText();
            }
            // Runs even when inputText is null. Slot 0 pairs with case 0 in onFieldChange, which sets bit 1.
            updateLiveDataRegistration(0, inputText);


            if (inputText != null) {
                textValue = (String) inputText.getValue();
            }
        }
        if (textFlags != 0) {

            TextViewBindingAdapter.setText(inputField, textValue);
        }
        if ((dirtyFlags & 4L) != 0) {

            // This runs only on passes that carry bit 4, which invalidateAll() sets. Text and view
            // model changes do not reattach the listener.
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, textListener);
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
            setViewModel((FragmentTripReasonAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentTripReasonAddEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}

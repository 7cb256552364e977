/*
 * Binds an email-verification screen's view model to its views. Five LiveData values (title,
 * email, secondary text, code and button text) fill a title, two inputs, a secondary text view and
 * a button. Edits to the two inputs flow back into the view model through the inverse listeners.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes just the views whose mask
 * matches. Taps on the button and the secondary text return through onItemClick, which forwards
 * them to the view model when one is set.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import listeners.ItemClickAdapter;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthVerifyEmailViewModel;

public class AuthVerifyEmailBinding2 extends AuthVerifyEmailBinding implements ItemClickAdapter.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; the value is their index in the bindings
     * array, which is why mapBindings sizes it 8: tagged indices 0 to 5 plus these two.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editTextEmailAddressText, 6);
        sViewsWithIds.put(R.id.editTextCodeText, 7);
    }

    // two-way binding: pushes the edited email address back into the view model
    public InverseBindingListener emailChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(AuthVerifyEmailBinding2.this.emailAddressInput);
            FragmentAuthVerifyEmailViewModel viewModel = AuthVerifyEmailBinding2.this.mViewModel;
            // The view model and its LiveData are null-checked in turn, so an edit made before
            // setViewModel, or when the getter returns null, is dropped.
            if (viewModel != null) {
                MutableLiveData emailAddress = viewModel.getEmailAddress();
                if (emailAddress != null) {
                    // When this LiveData is observed through slot 1, the write comes back through
                    // onFieldChange, sets bit 0x2 and schedules a pass that pushes the text into
                    // the input again.
                    emailAddress.setValue(text);
                }
            }
        }
    };

    // two-way binding: pushes the edited verification code back into the view model
    public InverseBindingListener codeChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(AuthVerifyEmailBinding2.this.codeInput);
            FragmentAuthVerifyEmailViewModel viewModel = AuthVerifyEmailBinding2.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData code = viewModel.getVerificationCode();
                if (code != null) {
                    // Same path as the email callback, through slot 3 and bit 0x8.
                    code.setValue(text);
                }
            }
        }
    };

    /**
     * This starts with every bit set. The constructor's call to invalidateAll() then replaces it with 0x40, so
     * the first pass binds everything.
     */
    public long dirtyFlags = -1L;

    /**
     * Callback id 2; executeBindings attaches it to secondaryText, so a tap there reaches
     * onSecondaryTextClick.
     */
    public final View.OnClickListener backClickListener;
    /**
     * Callback id 1; attached to actionButton, so a tap reaches onButtonClick.
     */
    public final View.OnClickListener resendClickListener;
    /**
     * bindings[0], the layout root.
     */
    public final ConstraintLayout rootLayout;

    public AuthVerifyEmailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns 8 views, indexed by layout tag (0 to 5)
        // or by sViewsWithIds (6 and 7); the three-argument constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Handler for slot 1. Only fieldId 0, a change of the whole value, marks bit 0x2; any other id
     * returns false and no rebind is asked for.
     */
    private boolean onChangeEmailAddress(MutableLiveData observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeVerificationCode(MutableLiveData observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // title, 1 email, 2 secondary text, 3 code, 4 button text. The result says whether a
        // rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData) observable, fieldId);
            case 1 :
                return onChangeEmailAddress((MutableLiveData) observable, fieldId);
            case 2 :
                return onChangeSecondaryText((MutableLiveData) observable, fieldId);
            case 3 :
                return onChangeVerificationCode((MutableLiveData) observable, fieldId);
            case 4 :
                return onChangeButtonText((MutableLiveData) observable, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8, the id setViewModel announces, is accepted; any other id returns false. An
        // object of the wrong type for id 8 fails the cast with ClassCastException.
        if (8 == variableId) {
            setViewModel((FragmentAuthVerifyEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentAuthVerifyEmailViewModel viewModel) {
        // The field is assigned before the bit is set, so a pass triggered by requestRebind() reads the new
        // view model.
        mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every LiveData mask, so a new view model makes the next pass re-read all
            // five values and re-register all five slots against its LiveData.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        // This schedules a pass rather than binding inline, so several setter calls in a row can
        // share one pass.
        super.requestRebind();
    }

    /**
     * Handler for slot 4: marks bit 0x10 so the next pass reads getButtonText and sets the button
     * label.
     */
    public final boolean onChangeButtonText(MutableLiveData observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Handler for slot 0: marks bit 0x1 so the next pass refreshes titleText.
     */
    public final boolean onChangeTitle(MutableLiveData observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Handler for slot 2: marks bit 0x4 so the next pass refreshes secondaryText.
     */
    public final boolean onChangeSecondaryText(MutableLiveData observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // callbackId comes from the ItemClickAdapter that fired: 1 is the action button and 2 the
        // secondary text. The view model is copied to a local so the null check and the call use
        // the same object. With no view model the tap is dropped.
        switch(callbackId) {
            case 1: {
                FragmentAuthVerifyEmailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onButtonClick();
                }
                break;
            }
            case 2: {
                FragmentAuthVerifyEmailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSecondaryTextClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Bit map: 0x1 title, 0x2 email, 0x4 secondary text, 0x8 code, 0x10 button text (the five
        // LiveData slots), 0x20 view model replaced, 0x40 full invalidate. Each value's mask is
        // its own bit plus 0x20 and 0x40, for example 0x61 for the title.
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FragmentAuthVerifyEmailViewModel viewModel = mViewModel;
        SpannableStringBuilder titleValue;
        String emailAddressValue;
        SpannableStringBuilder secondaryTextValue;
        String codeValue;
        String buttonTextValue;
        // 0x7f covers every bit. When none is set, all five values stay null, but none of the
        // setters below run either, because each one is guarded by a subset of these bits.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.lifecycle.LiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                } else {
                    titleData = null;
                }
                // Slot 0 is the id that onFieldChange maps back to onChangeTitle. It is registered even when
                // the view model is null.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    titleValue = (SpannableStringBuilder) titleData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // Example: only the email LiveData changed, so dirtyFlags is 0x2. This branch (0x62)
            // runs, re-registers slot 1 and reads the value, while the title, secondary text, code
            // and button branches are skipped.
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.lifecycle.LiveData emailAddressData;
                if (viewModel != null) {
                    emailAddressData = viewModel.getEmailAddress();
                } else {
                    emailAddressData = null;
                }
                updateLiveDataRegistration(1, emailAddressData);
                if (emailAddressData != null) {
                    emailAddressValue = (String) emailAddressData.getValue();
                } else {
                    emailAddressValue = null;
                }
            } else {
                emailAddressValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.lifecycle.LiveData secondaryTextData;
                if (viewModel != null) {
                    secondaryTextData = viewModel.getSecondaryText();
                } else {
                    secondaryTextData = null;
                }
                updateLiveDataRegistration(2, secondaryTextData);
                if (secondaryTextData != null) {
                    secondaryTextValue = (SpannableStringBuilder) secondaryTextData.getValue();
                } else {
                    secondaryTextValue = null;
                }
            } else {
                secondaryTextValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.lifecycle.LiveData codeData;
                if (viewModel != null) {
                    codeData = viewModel.getVerificationCode();
                } else {
                    codeData = null;
                }
                updateLiveDataRegistration(3, codeData);
                if (codeData != null) {
                    codeValue = (String) codeData.getValue();
                } else {
                    codeValue = null;
                }
            } else {
                codeValue = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.LiveData buttonTextData;
                if (viewModel != null) {
                    buttonTextData = viewModel.getButtonText();
                } else {
                    buttonTextData = null;
                }
                updateLiveDataRegistration(4, buttonTextData);
                if (buttonTextData != null) {
                    buttonTextValue = (String) buttonTextData.getValue();
                } else {
                    buttonTextValue = null;
                }
            } else {
                buttonTextValue = null;
            }
        } else {
            buttonTextValue = null;
            titleValue = null;
            emailAddressValue = null;
            codeValue = null;
            secondaryTextValue = null;
        }
        // Listeners and text watchers are attached only on a full invalidate (0x40), which the
        // constructor triggers once; later passes leave them in place.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(this.resendClickListener);
            // The last argument is the inverse listener, called as the text changes, so each edit
            // is written to the view model.
            TextViewBindingAdapter.setTextWatcher(this.emailAddressInput, null, null, null, this.emailChangeCallback);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeChangeCallback);
            this.secondaryText.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonTextValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            adapters.ViewBindingAdapters.setSpannableText(this.titleText, titleValue);
        }
        // Each setter's mask equals the one that computed its value, so a null left by a skipped
        // branch is never written to a view.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.emailAddressInput, emailAddressValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, codeValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            adapters.ViewBindingAdapters.setSpannableText(this.secondaryText, secondaryTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x40 from the constructor, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x40 sits in every mask in executeBindings, so it alone rebinds
            // everything and other bits would add nothing.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public AuthVerifyEmailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots handled by onFieldChange. bindings[6] and bindings[7] are the
        // views registered in sViewsWithIds.
        super(bindingComponent, root, 5
            , (Button) bindings[4], (TextView) bindings[3], (TextInputEditTextValidated) bindings[1]
            , (TextInputEditTextValidated) bindings[2], (TextView) bindings[5], (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[7]);
        // Clears the tags the layout used to mark bound views, now that mapBindings has found
        // them.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.emailAddressInput.setTag(null);
        this.codeInput.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // The ids 1 and 2 given here are the ones onItemClick switches on.
        this.backClickListener = new ItemClickAdapter(this, 2);
        this.resendClickListener = new ItemClickAdapter(this, 1);
        // Runs last, after both listeners exist, so the first pass (bit 0x40) can attach them.
        invalidateAll();
    }
}

/*
 * Binds a layout with a title, three text inputs, a button and a second text view to
 * FragmentAuthResetPasswordOTPViewModel, keeping those views in step with six LiveData holders
 * from the view model. Changes come in by two routes: setViewModel() or a holder change (through
 * onFieldChange() and the onChangeObservable methods) ORs a bit into mDirtyFlags and schedules a
 * rebind. executeBindings() later takes and clears the flags under the lock, re-reads only the
 * holders whose masks match, and writes their values into the views. Typed text flows back through
 * the three InverseBindingListener fields, and taps reach onItemClick() through ItemClickAdapter
 * click ids.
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

import adapters.ViewBindingAdapters;
import listeners.ItemClickAdapter;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthResetPasswordOTPViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentAuthResetPasswordOtpBindingImpl extends FragmentAuthResetPasswordOTPBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View ids that mapBindings() places at fixed slots of the bindings array, beside the views it
     * finds by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to binding slots 7 to 11. Those views go to the superclass but nothing in
        // executeBindings() binds them.
        sViewsWithIds.put(R.id.emailLayout, 7);
        sViewsWithIds.put(R.id.otpCodeLayout, 8);
        sViewsWithIds.put(R.id.passwordLayout, 9);
        sViewsWithIds.put(R.id.passwordConfirmLayout, 10);
        sViewsWithIds.put(R.id.passwordConfirmInput, 11);
    }

    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared in the constructor.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Click id 2, which onItemClick() maps to navigateAway(); executeBindings() attaches it to
     * textError.
     */
    public final View.OnClickListener backListener;
    /**
     * Click id 1, which onItemClick() maps to closeFlow(); executeBindings() attaches it to
     * buttonSubmit.
     */
    public final View.OnClickListener resendListener;

    /**
     * Pushes the text of inputEmail into getEmailData(). executeBindings() writes getEmailData() back into
     * inputEmail, so the two stay paired both ways. Nothing happens while the view model or the
     * holder is null.
     */
    public InverseBindingListener emailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // setValue() below notifies this binding's own registration on slot 5, so the text
            // comes back through executeBindings() into inputEmail; TextViewBindingAdapter.setText
            // skips a write whose content is unchanged, which ends that round trip.
            String email = TextViewBindingAdapter.getTextString(inputEmail);

            // Read once into a local so the null check and the call see the same model even if
            // setViewModel() runs in between.
            FragmentAuthResetPasswordOTPViewModel viewModel = FragmentAuthResetPasswordOtpBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData noteText = viewModel.getEmailData();
                if (noteText != null) {
                    noteText.setValue(email);
                }
            }
        }
    };
    /**
     * Same two-way pairing, for inputOtp and getOtpData().
     */
    public InverseBindingListener otp1Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Holds the text of inputOtp, despite the local's name.
            String email = TextViewBindingAdapter.getTextString(inputOtp);

            FragmentAuthResetPasswordOTPViewModel viewModel = FragmentAuthResetPasswordOtpBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData noteText = viewModel.getOtpData();
                if (noteText != null) {
                    noteText.setValue(email);
                }
            }
        }
    };
    /**
     * Same two-way pairing, for inputPassword and getPasswordData().
     */
    public InverseBindingListener otp2Callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Holds the text of inputPassword; the holder written below is getPasswordData(),
            // registered on slot 3.
            String email = TextViewBindingAdapter.getTextString(inputPassword);

            FragmentAuthResetPasswordOTPViewModel viewModel = FragmentAuthResetPasswordOtpBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData noteText = viewModel.getPasswordData();
                if (noteText != null) {
                    noteText.setValue(email);
                }
            }
        }
    };

    /**
     * All bits start set, so hasPendingBindings() reports pending work from construction on. The constructor's invalidateAll()
     * then narrows the flags to 0x80.
     */
    public long mDirtyFlags = -1L;

    public FragmentAuthResetPasswordOtpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the view tree under root and fills a 12-slot array (0 to 11) from
        // binding tags and sViewsWithIds, then hands it to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public FragmentAuthResetPasswordOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 must equal the number of observable slots handed to updateLiveDataRegistration() in executeBindings(), which are 0 to 5.
        super(bindingComponent, root, 6
                , (Button) bindings[5]
                , (TextView) bindings[4]
                , (TextInputEditTextValidated) bindings[1]
                , (TextInputEditTextValidated) bindings[2]
                , (TextInputEditTextValidated) bindings[3]
                , (TextInputEditTextValidated) bindings[11]
                , (TextView) bindings[6]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[10]
        );
        // Clearing the tags removes the markers mapBindings() read, so these views no longer carry
        // them once the binding exists.
        this.buttonSubmit.setTag(null);
        this.labelTitle.setTag(null);
        this.inputEmail.setTag(null);
        this.inputOtp.setTag(null);
        this.inputPassword.setTag(null);
        this.textError.setTag(null);
        // Slot 0 is the layout root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which is how DataBindingUtil.getBinding() finds
        // it later.
        setRootTag(root);
        // Created once here; executeBindings() attaches them only when bit 0x80 is set.
        this.backListener = new ItemClickAdapter(this, 2);
        this.resendListener = new ItemClickAdapter(this, 1);
        // Sets 0x80 and requests the first pass, which fills every view and attaches the listeners
        // and watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings() still has work; the read takes the same lock
            // that setters and change callbacks use to OR in bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough, since every mask tested in executeBindings()
            // contains 0x80 (0xff, 0xc1 to 0xe0 and 0x80 itself), so every block runs.
            mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings() instead of running it now, so several changes can share one
        // pass.
        requestRebind();
    }

    // Marks the dirty bit of the observable that changed
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration(): 0 getNoteText, 1
        // getSupportText, 2 getResendLabel, 3 getPasswordData, 4 getOtpData, 5 getEmailData. A
        // true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeObservableA((MutableLiveData) object, fieldId);
            case 1:
                return onChangeObservableB((MutableLiveData) object, fieldId);
            case 2:
                return onChangeObservableC((MutableLiveData) object, fieldId);
            case 3:
                return onChangeObservableD((MutableLiveData) object, fieldId);
            case 4:
                return onChangeObservableE((MutableLiveData) object, fieldId);
            case 5:
                return onChangeObservableF((MutableLiveData) object, fieldId);
        }
        // Any other slot reports no change, so no rebind is scheduled.
        return false;
    }

    /**
     * fieldId 0 is the whole-value change that a LiveData registration reports; slot 0 sets bit
     * 0x1, which the 0xc1 blocks test before refreshing labelTitle.
     */
    public final boolean onChangeObservableA(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, tested by the 0xc2 blocks that refresh textError.
     */
    public final boolean onChangeObservableB(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4, tested by the 0xc4 blocks that refresh the text of buttonSubmit.
     */
    public final boolean onChangeObservableC(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8, tested by the 0xc8 blocks that refresh inputPassword.
     */
    public final boolean onChangeObservableD(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 sets 0x10, tested by the 0xd0 blocks that refresh inputOtp.
     */
    public final boolean onChangeObservableE(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20, tested by the 0xe0 blocks that refresh inputEmail.
     */
    public final boolean onChangeObservableF(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is routed to setViewModel(); any other id returns false and changes nothing.
        if (8 == variableId) {
            setViewModel((FragmentAuthResetPasswordOTPViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentAuthResetPasswordOTPViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every observable mask in executeBindings() contains 0x40. A new view model therefore makes each
            // block re-read and re-register its holder; a null model binds nulls.
            mDirtyFlags |= 0x40L;
        }
        // Reports variable 8 as changed to this binding's property listeners, then schedules
        // executeBindings().
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int clickId, View view) {
        // clickId is the number given to ItemClickAdapter in the constructor: 1 from
        // resendListener on buttonSubmit, 2 from backListener on textError. With a null view model
        // a tap does nothing.
        switch (clickId) {
            case 1: {
                FragmentAuthResetPasswordOTPViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.closeFlow();
                }
                break;
            }
            case 2: {
                FragmentAuthResetPasswordOTPViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateAway();
                }
                break;
            }
        }
    }

    // Applies the bindings selected by the pending dirty flags
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock means a change arriving during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once so every block in this pass works from the same model.
        FragmentAuthResetPasswordOTPViewModel viewModel = this.viewModel;

        // Each local stays null unless its read block runs; a skipped block also skips its write
        // below, since both test the same mask.
        String javaLangStringTextButton1 = null;
        SpannableStringBuilder supportSpanned = null;
        String otp = null;
        SpannableStringBuilder noteSpanned = null;
        String email = null;

        String password = null;

        // 0xff covers all eight bits, and each inner mask is 0xc0 plus one observable bit.
        // Example: only getPasswordData() changes, so the flags are 0x08. Only the two 0xc8 blocks
        // run, re-reading that holder and writing inputPassword.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                androidx.lifecycle.LiveData noteText1;
                noteText1 = viewModel != null ? viewModel.getNoteText() : null;
                // Moves the slot 0 observer to this holder, or drops it when the holder is null,
                // so later changes to it arrive as onFieldChange(0, ...).
                updateLiveDataRegistration(0, noteText1);

                if (noteText1 != null) {
                    noteSpanned = (SpannableStringBuilder) noteText1.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.LiveData supportText = viewModel != null ? viewModel.getSupportText() : null;
                // Slot 1 now observes getSupportText(), whose value goes to textError.
                updateLiveDataRegistration(1, supportText);

                if (supportText != null) {
                    supportSpanned = (SpannableStringBuilder) supportText.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.LiveData viewModelResend = viewModel != null ? viewModel.getResendLabel() : null;
                // Slot 2 now observes getResendLabel(), whose value becomes the text of
                // buttonSubmit.
                updateLiveDataRegistration(2, viewModelResend);

                if (viewModelResend != null) {
                    javaLangStringTextButton1 = (String) viewModelResend.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.lifecycle.LiveData passwordData = viewModel != null ? viewModel.getPasswordData() : null;
                updateLiveDataRegistration(3, passwordData);

                if (passwordData != null) {
                    // The password holder's value is stored in the local named otp and written to
                    // inputPassword below.
                    otp = (String) passwordData.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.lifecycle.LiveData otpData1 = viewModel != null ? viewModel.getOtpData() : null;
                updateLiveDataRegistration(4, otpData1);

                if (otpData1 != null) {
                    // The OTP holder's value is stored in the local named email and written to
                    // inputOtp below.
                    email = (String) otpData1.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.LiveData emailData1 = viewModel != null ? viewModel.getEmailData() : null;

                // Slot 5 now observes the email holder, the same one emailCallback writes into.
                updateLiveDataRegistration(5, emailData1);

                if (emailData1 != null) {
                    // The email holder's value is stored in the local named password and written
                    // to inputEmail below.
                    password = (String) emailData1.getValue();
                }
            }
        }
        // 0x80 comes only from invalidateAll() (and the initial -1), so listeners and watchers are
        // attached on the first pass and after a full invalidate, not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.buttonSubmit.setOnClickListener(this.resendListener);

            // Installs a watcher whose before, on and after hooks are null and whose only job is
            // to call the inverse callback after each text change.
            TextViewBindingAdapter.setTextWatcher(this.inputEmail, null, null, null, emailCallback);
            TextViewBindingAdapter.setTextWatcher(this.inputOtp, null, null, null, otp1Callback);
            TextViewBindingAdapter.setTextWatcher(this.inputPassword, null, null, null, otp2Callback);

            this.textError.setOnClickListener(this.backListener);
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            // Writes come after all reads, each guarded by the mask of its read; a null label is
            // passed through as it is.
            TextViewBindingAdapter.setText(this.buttonSubmit, javaLangStringTextButton1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapters.setSpannableText(this.labelTitle, noteSpanned);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // inputEmail gets the email holder's value, carried in the local named password.
            TextViewBindingAdapter.setText(this.inputEmail, password);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.inputOtp, email);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.inputPassword, otp);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // textError shows the spanned text from getSupportText().
            ViewBindingAdapters.setSpannableText(this.textError, supportSpanned);
        }
    }

}

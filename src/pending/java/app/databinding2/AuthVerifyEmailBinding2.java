package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import listeners.ClickHandler;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthVerifyEmailViewModel;

/**
 * Binds the verify-email screen's views to FragmentAuthVerifyEmailViewModel. The bits in
 * dirtyFlags are: 0x1 title, 0x2 email address, 0x4 secondary text, 0x8 verification code, 0x10
 * button text, 0x20 view model, and 0x40 first pass.
 */
public class AuthVerifyEmailBinding2 extends AuthVerifyEmailBinding implements ClickHandler.ClickCallback {

    public static final c0.n_2.i_2 sIncludes = null;
    /**
     * The two TextInputLayouts are found by id and land in slots 6 and 7 of the bindings array.
     * Slot 0 is the root and slots 1 to 5 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editTextEmailAddressText, 6);
        sViewsWithIds.put(R.id.editTextCodeText, 7);
    }

    // two-way binding: pushes the edited email address back into the view model
    public c0.g_2 emailChangeCallback = new c0.g_2() {
        @Override
        public void a() {
            String text = d0.d_2.a(AuthVerifyEmailBinding2.this.emailAddressInput);
            FragmentAuthVerifyEmailViewModel viewModel = AuthVerifyEmailBinding2.this.mViewModel;
            // The write is skipped when either the view model or its email field is absent, so
            // text typed before setViewModel is not stored anywhere.
            if (viewModel != null) {
                t0.o_2 emailAddress = viewModel.getEmailAddress();
                if (emailAddress != null) {
                    emailAddress.p(text);
                }
            }
        }
    };

    // two-way binding: pushes the edited verification code back into the view model
    public c0.g_2 codeChangeCallback = new c0.g_2() {
        @Override
        public void a() {
            String text = d0.d_2.a(AuthVerifyEmailBinding2.this.codeInput);
            FragmentAuthVerifyEmailViewModel viewModel = AuthVerifyEmailBinding2.this.mViewModel;
            // As with the email field, an edit made with no view model or no code field is
            // dropped.
            if (viewModel != null) {
                t0.o_2 code = viewModel.getVerificationCode();
                if (code != null) {
                    code.p(text);
                }
            }
        }
    };

    /**
     * This starts with every bit set. The constructor's call to z() then replaces it with 0x40, so
     * the first pass binds everything.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener backClickListener;
    public final View.OnClickListener resendClickListener;
    public final ConstraintLayout rootLayout;

    public AuthVerifyEmailBinding2(c0.e_2 bindingComponent, View root) {
        this(bindingComponent, root, c0.n_2.C(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeEmailAddress(t0.o_2 observableValue, int fieldId) {
        // Only field id 0 marks the value dirty; any other id is reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeVerificationCode(t0.o_2 observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public boolean E(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((t0.o_2) observable, fieldId);
            case 1 :
                return onChangeEmailAddress((t0.o_2) observable, fieldId);
            case 2 :
                return onChangeSecondaryText((t0.o_2) observable, fieldId);
            case 3 :
                return onChangeVerificationCode((t0.o_2) observable, fieldId);
            case 4 :
                return onChangeButtonText((t0.o_2) observable, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(FragmentAuthVerifyEmailViewModel viewModel) {
        // The field is assigned before the bit is set, so a pass triggered by I() reads the new
        // view model.
        mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        e(8);
        super.I();
    }

    public final boolean onChangeButtonText(t0.o_2 observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    public final boolean onChangeTitle(t0.o_2 observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onChangeSecondaryText(t0.o_2 observableValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public final void handleClick(int callbackId, View view) {
        // These ids come from the ClickHandlers built in the constructor. 1 is resendClickListener
        // on actionButton and 2 is backClickListener on secondaryText. A click with no view model
        // is dropped.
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
    public void m() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared under the lock. A change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FragmentAuthVerifyEmailViewModel viewModel = mViewModel;
        SpannableStringBuilder titleValue;
        String emailAddressValue;
        SpannableStringBuilder secondaryTextValue;
        String codeValue;
        String buttonTextValue;
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each value is re-read when its own bit, the view-model bit or the first-pass bit is
            // set; for example 0x61 = 0x40 | 0x20 | 0x01.
            if ((dirtyFlags & 0x61L) != 0) {
                androidx.lifecycle.l_2 titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                } else {
                    titleData = null;
                }
                // Slot 0 is the id that E maps back to onChangeTitle. It is registered even when
                // the view model is null.
                Q(0, titleData);
                if (titleData != null) {
                    titleValue = (SpannableStringBuilder) titleData.e();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                androidx.lifecycle.l_2 emailAddressData;
                if (viewModel != null) {
                    emailAddressData = viewModel.getEmailAddress();
                } else {
                    emailAddressData = null;
                }
                Q(1, emailAddressData);
                if (emailAddressData != null) {
                    emailAddressValue = (String) emailAddressData.e();
                } else {
                    emailAddressValue = null;
                }
            } else {
                emailAddressValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                androidx.lifecycle.l_2 secondaryTextData;
                if (viewModel != null) {
                    secondaryTextData = viewModel.getSecondaryText();
                } else {
                    secondaryTextData = null;
                }
                Q(2, secondaryTextData);
                if (secondaryTextData != null) {
                    secondaryTextValue = (SpannableStringBuilder) secondaryTextData.e();
                } else {
                    secondaryTextValue = null;
                }
            } else {
                secondaryTextValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                androidx.lifecycle.l_2 codeData;
                if (viewModel != null) {
                    codeData = viewModel.getVerificationCode();
                } else {
                    codeData = null;
                }
                Q(3, codeData);
                if (codeData != null) {
                    codeValue = (String) codeData.e();
                } else {
                    codeValue = null;
                }
            } else {
                codeValue = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.l_2 buttonTextData;
                if (viewModel != null) {
                    buttonTextData = viewModel.getButtonText();
                } else {
                    buttonTextData = null;
                }
                Q(4, buttonTextData);
                if (buttonTextData != null) {
                    buttonTextValue = (String) buttonTextData.e();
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
        // Only the first pass (0x40) attaches the click listeners and the two-way text callbacks;
        // later passes leave them in place.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(this.resendClickListener);
            d0.d_2.d(this.emailAddressInput, null, null, null, this.emailChangeCallback);
            d0.d_2.d(this.codeInput, null, null, null, this.codeChangeCallback);
            this.secondaryText.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            d0.d_2.c(this.actionButton, buttonTextValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            bindingadapters.ViewBindingAdapters.setSpannableText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            d0.d_2.c(this.emailAddressInput, emailAddressValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            d0.d_2.c(this.codeInput, codeValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            bindingadapters.ViewBindingAdapters.setSpannableText(this.secondaryText, secondaryTextValue);
        }
    }

    @Override
    public boolean x() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void z() {
        // This assigns rather than ORs, so earlier pending bits are dropped. 0x40 alone still
        // refreshes every value because every mask includes it.
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        I();
    }

    public AuthVerifyEmailBinding2(c0.e_2 bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots handled by E. bindings[6] and bindings[7] are the
        // views registered in sViewsWithIds.
        super(bindingComponent, root, 5
            , (Button) bindings[4], (TextView) bindings[3], (TextInputEditTextValidated) bindings[1]
            , (TextInputEditTextValidated) bindings[2], (TextView) bindings[5], (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[7]);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.emailAddressInput.setTag(null);
        this.codeInput.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        N(root);
        // The ids 1 and 2 given here are the ones handleClick switches on.
        this.backClickListener = new ClickHandler(this, 2);
        this.resendClickListener = new ClickHandler(this, 1);
        // This runs after the listeners are created, because the pass it flags attaches them.
        z();
    }
}

/*
 * Binds a sign-in layout to FragmentAuthSignInViewModel. The title and button text come from plain
 * getters, the email and password inputs pair two ways with the view model's LiveData, and
 * forgotPasswordText shows a spanned message from a third holder. Holder changes and
 * setViewModel() OR bits into mDirtyFlags and schedule a rebind; executeBindings() takes and
 * clears the bits and redoes only the matching reads and writes. Typed text returns through
 * emailCallback or passwordCallback, and taps on three views reach onItemClick() by
 * ItemClickAdapter click id.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import adapters.ViewBindingAdapters;
import base.BaseViewModel;
import listeners.ItemClickAdapter;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthSignInViewModel;
import za.co.elrebex.triplogbookandroid.R;

public class FragmentAuthSignInBindingImpl extends FragmentAuthSignInBinding implements ItemClickAdapter.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 6 and 7, the two TextInputLayouts, which executeBindings() does not bind.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailLayout, 6);
        sViewsWithIds.put(R.id.passwordLayout, 7);
    }

    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Click id 2, which onItemClick() maps to cancelNavigation(); executeBindings() attaches it to
     * titleText.
     */
    public final View.OnClickListener signInListener;
    /**
     * Click id 3, which onItemClick() maps to submit(); executeBindings() attaches it to
     * signInButton.
     */
    public final View.OnClickListener forgotListener;
    /**
     * Click id 1, which onItemClick() maps to navigateToRegister(); executeBindings() attaches it
     * to forgotPasswordText.
     */
    public final View.OnClickListener registerListener;

    /**
     * Pushes the text of emailInput into getEmail(), and executeBindings() writes getEmail() back into
     * emailInput. Nothing happens while the view model or the holder is null.
     */
    public InverseBindingListener emailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email = TextViewBindingAdapter.getTextString(emailInput);

            FragmentAuthSignInViewModel viewModel = FragmentAuthSignInBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData noteText = viewModel.getEmail();
                if (noteText != null) {
                    noteText.setValue(email);
                }
            }
        }
    };
    /**
     * Pushes the text of passwordInput into getPassword(), which executeBindings() observes on
     * slot 0 and writes back into passwordInput; nothing happens while the view model or the
     * holder is null.
     */
    public InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String password = TextViewBindingAdapter.getTextString(passwordInput);

            FragmentAuthSignInViewModel viewModel = FragmentAuthSignInBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData noteText = viewModel.getPassword();
                if (noteText != null) {
                    noteText.setValue(password);
                }
            }
        }
    };

    /**
     * All bits start set until the constructor's invalidateAll() narrows the flags to 0x10.
     */
    public long mDirtyFlags = -1L;

    public FragmentAuthSignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills an 8-slot array: root, the four bound views and the two
        // TextInputLayouts from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentAuthSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 must match the observable slots 0 to 2 handed to updateLiveDataRegistration() in executeBindings().
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
                , (MaterialButton) bindings[5]
                , (TextInputEditTextValidated) bindings[2]
                , (TextInputEditTextValidated) bindings[3]
                , (TextView) bindings[1]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[7]
        );
        // Clears the binding markers that mapBindings() read from these views.
        this.titleText.setTag(null);
        this.signInButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil.getBinding() can find it.
        setRootTag(root);
        // Created once; attached only on passes where 0x10 is set.
        this.signInListener = new ItemClickAdapter(this, 2);
        this.forgotListener = new ItemClickAdapter(this, 3);
        this.registerListener = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still due; the lock matches the one used by setters and
            // change callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x10 is enough because every mask in executeBindings() includes it.
            mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings() rather than running it now.
        requestRebind();
    }

    // Marks the dirty bit of the observable that changed
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots from updateLiveDataRegistration(): 0 getPassword, 1 getMessageText, 2 getEmail. A
        // true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeObservableA((MutableLiveData) object, fieldId);
            case 1:
                return onChangeObservableB((MutableLiveData) object, fieldId);
            case 2:
                return onChangeObservableC((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 sets 0x1, tested by the 0x19 blocks that refresh passwordInput.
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
     * Slot 1 sets 0x2, tested by the 0x1a blocks that refresh forgotPasswordText.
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
     * Slot 2 sets 0x4, tested by the 0x1c blocks that refresh emailInput.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 8 is routed to setViewModel(); other ids return false and change nothing.
        if (8 == variableId) {
            setViewModel((FragmentAuthSignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentAuthSignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every inner mask in executeBindings() includes 0x8, so a new view model makes executeBindings() re-read all
            // holders and both labels.
            mDirtyFlags |= 0x8L;
        }
        // Reports variable 8 as changed to property listeners, then schedules a pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int clickId, View view) {
        // clickId is the number given to ItemClickAdapter in the constructor; with a null view
        // model a tap does nothing.
        switch (clickId) {
            case 1: {
                FragmentAuthSignInViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToRegister();
                }
                break;
            }
            case 2: {
                FragmentAuthSignInViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.cancelNavigation();
                }
                break;
            }
            case 3: {
                // The field's type is FragmentAuthSignInViewModel, so this assignment compiles
                // only because it is a BaseViewModel; submit() is called through that type.
                BaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submit();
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps any bit set during this pass for
            // the next one.
            mDirtyFlags = 0;
        }

        FragmentAuthSignInViewModel viewModel = this.viewModel;

        String viewModelTextLabel = null;
        String viewModelSignInLabel = null;
        SpannableStringBuilder forgotText = null;
        String email = null;

        String password = null;

        // 0x1f covers all five bits. Example: only getEmail() changes, so the flags are 0x4; only
        // the 0x1c blocks pass, so getEmail() is re-read and re-registered and emailInput is
        // rewritten, while the labels stay as they are because 0x18 & 0x4 is 0.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                androidx.lifecycle.LiveData viewModelPasswordNull = null;
                if (viewModel != null) {
                    viewModelPasswordNull = viewModel.getPassword();
                }

                // Moves the slot 0 observer to this holder, or drops it when null.
                updateLiveDataRegistration(0, viewModelPasswordNull);

                if (viewModelPasswordNull != null) {
                    password = (String) viewModelPasswordNull.getValue();
                }
            }
            // The two labels are read through plain getters with no registration, so they refresh
            // only on 0x8 (new view model) or 0x10 (full rebind), never on a holder change.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    viewModelTextLabel = viewModel.getForgotPasswordLabel();
                    viewModelSignInLabel = viewModel.getSignInLabel();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData viewModelRegister = viewModel != null ? viewModel.getMessageText() : null;
                // Slot 1 now observes getMessageText(), whose spanned value goes to
                // forgotPasswordText.
                updateLiveDataRegistration(1, viewModelRegister);

                if (viewModelRegister != null) {
                    forgotText = (SpannableStringBuilder) viewModelRegister.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.lifecycle.LiveData viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(2, viewModelEmail);

                if (viewModelEmail != null) {
                    email = (String) viewModelEmail.getValue();
                }
            }
        }
        // 0x10 comes only from invalidateAll() and the initial -1, so the listeners and watchers
        // are attached on the first pass and after a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.titleText.setOnClickListener(this.signInListener);
            this.signInButton.setOnClickListener(this.forgotListener);

            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordCallback);

            this.forgotPasswordText.setOnClickListener(this.registerListener);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // titleText gets getForgotPasswordLabel() and signInButton gets getSignInLabel(); both
            // are null when the view model is null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTextLabel);
            TextViewBindingAdapter.setText(this.signInButton, viewModelSignInLabel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Gets the value of getEmail(), the holder that emailCallback writes into.
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Shows the spanned value of getMessageText().
            ViewBindingAdapters.setSpannableText(this.forgotPasswordText, forgotText);
        }
    }

}

/*
 * Binds the registration screen's views to a FragmentAuthRegisterViewModel. It locates the views,
 * fills them from the view model's LiveData values, pushes edited text back into five of those
 * LiveData, and routes six clicks to view-model actions. All pending work is tracked in one long
 * bit mask, mDirtyFlags. Bits 0–20 each stand for one observed LiveData slot, bit 21 (0x200000)
 * for a new view model and bit 22 (0x400000) for a full rebind. Change callbacks and setViewModel
 * only set bits and ask for a rebind; executeBindings later takes and clears the mask, re-reads
 * just the dirty sources, re-registers their observers and writes the affected views.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import adapters.ViewBindingAdapters;
import base.AddEditViewModel;
import listeners.ItemClickAdapter;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.BR;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthRegisterViewModel;

/**
 * Acts as the click handler for its own ItemClickAdapter instances, so each of the six clicks
 * comes back to onItemClick in this class.
 */
public class FragmentAuthRegisterBinding2 extends FragmentAuthRegisterBinding implements ItemClickAdapter.ClickHandler {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 23–40 follow the tagged views (0 is the root, 1–22 carry binding tags), so
        // mapBindings can place these id-only views into the same 41-slot array. The constructor
        // reads them back by the same numbers; for example, index 24 is cast to a TextInputLayout.
        sViewsWithIds.put(R.id.referral_dialog_hint_layout, 23);
        sViewsWithIds.put(R.id.confirm_password_layout, 24);
        sViewsWithIds.put(R.id.password_layout, 25);
        sViewsWithIds.put(R.id.website_layout, 26);
        sViewsWithIds.put(R.id.password_hint_divider, 27);
        sViewsWithIds.put(R.id.password_requirement1_bar, 28);
        sViewsWithIds.put(R.id.password_requirement1_divider, 29);
        sViewsWithIds.put(R.id.password_requirement1_layout, 30);
        sViewsWithIds.put(R.id.password_requirement2_divider, 31);
        sViewsWithIds.put(R.id.password_requirement2_layout, 32);
        sViewsWithIds.put(R.id.password_requirement3_divider, 33);
        sViewsWithIds.put(R.id.password_requirement3_layout, 34);
        sViewsWithIds.put(R.id.password_requirement3_middle_bar, 35);
        sViewsWithIds.put(R.id.password_requirement4_divider, 36);
        sViewsWithIds.put(R.id.password_requirement4_layout, 37);
        sViewsWithIds.put(R.id.password_requirement5_divider, 38);
        sViewsWithIds.put(R.id.password_requirement5_layout, 39);
        // Guideline 40 is passed to the superclass as a plain View, like the dividers at 27, 31,
        // 33, 36 and 38.
        sViewsWithIds.put(R.id.social_login_top_guideline, 40);
    }

    // views
    public final ConstraintLayout rootLayout;

    // two-way bindings: push edited text back into the view model
    public InverseBindingListener nameInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads firstNameInput's text and stores it in the view model's email LiveData.
            // executeBindings writes email back into firstNameInput, so both directions use the
            // same pair.
            java.lang.String textString = TextViewBindingAdapter.getTextString(firstNameInput);
            // Reads the field at change time rather than a captured copy, so a view model swapped
            // in by setViewModel is the one that receives the text.
            FragmentAuthRegisterViewModel viewModel = FragmentAuthRegisterBinding2.this.viewModel;
            // Text typed while no view model is set, or while getEmail returns null, is dropped
            // instead of throwing.
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.setValue(textString);
                }
            }
        }
    };
    public InverseBindingListener surnameInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pairs lastNameInput with confirmEmail, matching the lastNameInput write in
            // executeBindings.
            java.lang.String textString = TextViewBindingAdapter.getTextString(lastNameInput);
            FragmentAuthRegisterViewModel viewModel = FragmentAuthRegisterBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelConfirmEmail = viewModel.getConfirmEmail();
                if (viewModelConfirmEmail != null) {
                    viewModelConfirmEmail.setValue(textString);
                }
            }
        }
    };
    public InverseBindingListener emailInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pairs emailInput with the firstName LiveData; executeBindings writes firstName back
            // into emailInput, so the same pair is used both ways.
            java.lang.String textString = TextViewBindingAdapter.getTextString(emailInput);
            FragmentAuthRegisterViewModel viewModel = FragmentAuthRegisterBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelFirstName = viewModel.getFirstName();
                if (viewModelFirstName != null) {
                    viewModelFirstName.setValue(textString);
                }
            }
        }
    };
    public InverseBindingListener passwordInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // passwordInput and the password LiveData form the fourth pair; the same null guards
            // apply.
            java.lang.String textString = TextViewBindingAdapter.getTextString(passwordInput);
            FragmentAuthRegisterViewModel viewModel = FragmentAuthRegisterBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    // setValue updates synchronously, and text watchers fire on the main thread,
                    // which setValue requires.
                    viewModelPassword.setValue(textString);
                }
            }
        }
    };
    public InverseBindingListener confirmPasswordInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Watches socialLoginHintText and writes its text into verificationHint, the same
            // LiveData that executeBindings shows in that view.
            java.lang.String textString = TextViewBindingAdapter.getTextString(socialLoginHintText);
            FragmentAuthRegisterViewModel viewModel = FragmentAuthRegisterBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelVerificationHint = viewModel.getVerificationHint();
                if (viewModelVerificationHint != null) {
                    viewModelVerificationHint.setValue(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. The
     * constructor's invalidateAll then replaces the mask with the single full-rebind bit 0x400000.
     */
    public long mDirtyFlags = -1L;
    // region lifecycle & bindings
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4194304 is 0x400000, bit 22. It is assigned, not OR-ed, but every refresh mask in
            // executeBindings includes this bit. The result is that all views are refilled and the
            // listeners and watchers are attached again.
            mDirtyFlags = 4194304L;
        }
        // Asks the base class to schedule a binding pass rather than running executeBindings here.
        requestRebind();
    }

    public FragmentAuthRegisterBinding2(
        DataBindingComponent bindingComponent,
        View root
    ) {
        // 41 is the size of the bindings array: the root at 0, tagged views 1–22 and the id-only
        // views 23–40 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    public FragmentAuthRegisterBinding2(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // 21 is the number of LiveData slots this binding observes, matching onFieldChange's cases
        // 0 to 20. The casts must stay in the superclass's parameter order, and each index must
        // agree with the layout tag or sViewsWithIds.
        super(bindingComponent, root, 21
            , (TextView) bindings[22]
            , (TextView) bindings[18]
            , (MaterialButton) bindings[19]
            , (TextView) bindings[21]
            , (View) bindings[27]
            , (View) bindings[36]
            , (View) bindings[38]
            , (View) bindings[31]
            , (View) bindings[33]
            , (View) bindings[40]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[37]
            , (ImageView) bindings[15]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[32]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (TextInputEditTextValidated) bindings[3]
            , (TextInputEditTextValidated) bindings[5]
            , (TextInputEditTextValidated) bindings[2]
            , (TextInputEditTextValidated) bindings[6]
            , (LinearLayout) bindings[35]
            , (ImageView) bindings[13]
            , (TextView) bindings[12]
            , (LinearLayoutCompat) bindings[28]
            , (TextView) bindings[7]
            , (LinearLayoutCompat) bindings[34]
            , (LinearLayoutCompat) bindings[29]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[39]
            , (ImageView) bindings[17]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[30]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextInputLayout) bindings[24]
            , (TextInputLayout) bindings[25]
            , (TextInputLayout) bindings[23]
            , (TextInputLayout) bindings[26]
        );
        // Clears the binding tags that mapBindings used to find each view, so those tags are no
        // longer held on the views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.registerButton.setTag(null);
        this.loginPromptText.setTag(null);
        this.passwordHintText.setTag(null);
        this.passwordRequirementIcon1.setTag(null);
        this.passwordRequirementText1.setTag(null);
        this.passwordRequirementIcon2.setTag(null);
        this.passwordRequirementText2.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.termsIcon.setTag(null);
        this.termsText.setTag(null);
        this.termsLinkText.setTag(null);
        this.marketingText.setTag(null);
        this.marketingIcon.setTag(null);
        this.marketingDetailsText.setTag(null);
        this.socialLoginIcon.setTag(null);
        this.socialLoginText.setTag(null);
        this.socialLoginHintText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new ItemClickAdapter(this, 4);
        // Each adapter carries this binding as handler plus its own request number. The
        // number-to-action table lives in onItemClick, so changing a number here means changing
        // that switch too.
        mCallback2 = new ItemClickAdapter(this, 2);
        mCallback5 = new ItemClickAdapter(this, 5);
        mCallback3 = new ItemClickAdapter(this, 3);
        mCallback6 = new ItemClickAdapter(this, 6);
        mCallback1 = new ItemClickAdapter(this, 1);
        // Sets the full-rebind bit and schedules the first pass, which attaches the click adapters
        // built above and the two-way text watchers.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, final int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Each case casts the notifying object to that slot's LiveData type and sets bit 1 <<
        // slot; for example, slot 15 (password) sets 0x8000. Unknown slots fall through to false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeDirtyBit0((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeDirtyBit1((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 2 :
                return onChangeDirtyBit2((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeDirtyBit3((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 4 :
                return onChangeDirtyBit4((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeDirtyBit5((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeDirtyBit6((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 7 :
                return onChangeDirtyBit7((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 8 :
                return onChangeDirtyBit8((MutableLiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeDirtyBit9((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 10 :
                return onChangeDirtyBit10((MutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeDirtyBit11((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 12 :
                return onChangeDirtyBit12((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 13 :
                return onChangeDirtyBit13((MutableLiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeDirtyBit14((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 15 :
                return onChangeDirtyBit15((MutableLiveData<String>) object, fieldId);
            case 16 :
                return onChangeDirtyBit16((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 17 :
                return onChangeDirtyBit17((MutableLiveData<String>) object, fieldId);
            case 18 :
                return onChangeDirtyBit18((MutableLiveData<Integer>) object, fieldId);
            case 19 :
                return onChangeDirtyBit19((MutableLiveData<Integer>) object, fieldId);
            case 20 :
                return onChangeDirtyBit20((MutableLiveData<SpannableStringBuilder>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 8 is the variable id for the view model, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, which tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((FragmentAuthRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FragmentAuthRegisterViewModel viewModel) {
        // Assigned before the lock, so a pass that already copied the old view model finishes with
        // it, and the next pass sees the new one.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 21 is in every refresh mask (0x6000xx) of executeBindings. A new view model
            // therefore makes each source be re-read and re-registered, moving observers off the
            // old view model's LiveData.
            mDirtyFlags |= 0x200000L;
        }
        // Lets observers of this binding's own properties hear about the new view model.
        notifyPropertyChanged(8);
        // Schedules executeBindings to act on the bit just set.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock. A change that arrives while views are being
            // written sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a view whose source or view model is null is bound to
        // null.
        java.lang.Integer viewModelMarketingIconViewModelLowerCaseIcon = null;
        java.lang.String viewModelFirstNameGet = null;
        java.lang.String viewModelTitleTextGet = null;
        java.lang.String viewModelConfirmEmailGet = null;
        java.lang.Integer viewModelTermsIconViewModelNumberIcon = null;
        java.lang.String viewModelEmailGet = null;
        android.text.SpannableStringBuilder viewModelSignInText = null;
        android.text.SpannableStringBuilder viewModelMarketingDetailsTextViewModelSpecialCharRequirement = null;
        android.text.SpannableStringBuilder viewModelSocialLoginTextViewModelUpperCaseRequirement = null;
        android.text.SpannableStringBuilder viewModelPasswordRequirementText1ViewModelLengthRequirement = null;
        java.lang.String viewModelVerificationHintGet = null;
        android.text.SpannableStringBuilder viewModelSubtitleTextViewModelTermsText = null;
        java.lang.Integer viewModelMarketingIconViewModelSpecialCharIcon = null;
        android.text.SpannableStringBuilder viewModelPasswordRequirementText2ViewModelLowerCaseRequirement = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelPasswordRequirementsHeader = null;
        android.text.SpannableStringBuilder viewModelMarketingTextViewModelSignInText = null;
        java.lang.Integer viewModelPasswordRequirementIcon1ViewModelLengthIcon = null;
        java.lang.Integer viewModelSocialLoginIconViewModelUpperCaseIcon = null;
        android.text.SpannableStringBuilder viewModelTermsTextViewModelNumberRequirement = null;
        android.text.SpannableStringBuilder viewModelPasswordHintTextViewModelIntroText = null;
        android.text.SpannableStringBuilder viewModelTitleTextViewModelPrivacyText = null;
        // The local copy keeps one view model for the whole pass even if setViewModel runs
        // meanwhile.
        FragmentAuthRegisterViewModel viewModel = this.viewModel;

        // 0x7fffff covers bits 0–22; with none of them set there is nothing to read.
        if ((dirtyFlags & 0x7fffffL) != 0) {


            // Each block tests its own slot bit plus bits 21 and 22. For example, when only the
            // titleText LiveData fires, dirtyFlags is 0x1 and 0x1 & 0x600001 is non-zero. Only
            // this block and the registerButton write below then run.
            if (((dirtyFlags & 0x600001L) != 0)) {
                    LiveData<String> viewModelTitleText = null;

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    // Runs even when the LiveData is null: it moves slot 0's observer to the
                    // current LiveData or drops it, so a replaced view model no longer triggers
                    // this binding.
                    updateLiveDataRegistration(0, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        // getValue can itself return null when the LiveData holds no value yet;
                        // the button then gets null text.
                        viewModelTitleTextGet = viewModelTitleText.getValue();
                    }
            }
            if (((dirtyFlags & 0x600002L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelNumberRequirement = null;

                    if (viewModel != null) {
                        // read viewModel.numberRequirement
                        viewModelNumberRequirement = viewModel.getNumberRequirement();
                    }
                    // Slot 1 (bit 0x2) holds numberRequirement; its value is written into
                    // termsText further down.
                    updateLiveDataRegistration(1, viewModelNumberRequirement);

                    if (viewModelNumberRequirement != null) {
                        viewModelTermsTextViewModelNumberRequirement = viewModelNumberRequirement.getValue();
                    }
            }
            if (((dirtyFlags & 0x600004L) != 0)) {
                    LiveData<String> viewModelFirstName = null;

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    // Slot 2's firstName value is written into emailInput further down.
                    updateLiveDataRegistration(2, viewModelFirstName);

                    if (viewModelFirstName != null) {
                        viewModelFirstNameGet = viewModelFirstName.getValue();
                    }
            }
            if (((dirtyFlags & 0x600008L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelSupportText = null;

                    if (viewModel != null) {
                        // read viewModel.supportText
                        viewModelSupportText = viewModel.getSupportText();
                    }
                    // supportText, slot 3, is written into loginPromptText.
                    updateLiveDataRegistration(3, viewModelSupportText);

                    if (viewModelSupportText != null) {
                        viewModelMarketingTextViewModelSignInText = viewModelSupportText.getValue();
                    }
            }
            if (((dirtyFlags & 0x600010L) != 0)) {
                    LiveData<String> viewModelEmail = null;

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    // email, slot 4, is shown in firstNameInput, matching nameInputCallback.
                    updateLiveDataRegistration(4, viewModelEmail);

                    if (viewModelEmail != null) {
                        viewModelEmailGet = viewModelEmail.getValue();
                    }
            }
            if (((dirtyFlags & 0x600020L) != 0)) {
                    LiveData<String> viewModelVerificationHint = null;

                    if (viewModel != null) {
                        // read viewModel.verificationHint
                        viewModelVerificationHint = viewModel.getVerificationHint();
                    }
                    // verificationHint, slot 5, is shown in socialLoginHintText, matching
                    // confirmPasswordInputCallback.
                    updateLiveDataRegistration(5, viewModelVerificationHint);

                    if (viewModelVerificationHint != null) {
                        viewModelVerificationHintGet = viewModelVerificationHint.getValue();
                    }
            }
            if (((dirtyFlags & 0x600040L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelLowerCaseRequirement = null;

                    if (viewModel != null) {
                        // read viewModel.lowerCaseRequirement
                        viewModelLowerCaseRequirement = viewModel.getLowerCaseRequirement();
                    }
                    // lowerCaseRequirement, slot 6, is written into passwordRequirementText2.
                    updateLiveDataRegistration(6, viewModelLowerCaseRequirement);

                    if (viewModelLowerCaseRequirement != null) {
                        viewModelPasswordRequirementText2ViewModelLowerCaseRequirement = viewModelLowerCaseRequirement.getValue();
                    }
            }
            if (((dirtyFlags & 0x600080L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelSignInTextData = null;

                    if (viewModel != null) {
                        // read viewModel.signInText
                        viewModelSignInTextData = viewModel.getSignInText();
                    }
                    // signInText, slot 7, is written into marketingText.
                    updateLiveDataRegistration(7, viewModelSignInTextData);

                    if (viewModelSignInTextData != null) {
                        viewModelSignInText = viewModelSignInTextData.getValue();
                    }
            }
            if (((dirtyFlags & 0x600100L) != 0)) {
                    LiveData<Integer> viewModelNumberIcon = null;

                    if (viewModel != null) {
                        // read viewModel.numberIcon
                        viewModelNumberIcon = viewModel.getNumberIcon();
                    }
                    // numberIcon, slot 8, is an Integer that becomes termsIcon's image.
                    updateLiveDataRegistration(8, viewModelNumberIcon);

                    if (viewModelNumberIcon != null) {
                        viewModelTermsIconViewModelNumberIcon = viewModelNumberIcon.getValue();
                    }
            }
            if (((dirtyFlags & 0x600200L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelUpperCaseRequirement = null;

                    if (viewModel != null) {
                        // read viewModel.upperCaseRequirement
                        viewModelUpperCaseRequirement = viewModel.getUpperCaseRequirement();
                    }
                    // upperCaseRequirement, slot 9, is written into socialLoginText.
                    updateLiveDataRegistration(9, viewModelUpperCaseRequirement);

                    if (viewModelUpperCaseRequirement != null) {
                        viewModelSocialLoginTextViewModelUpperCaseRequirement = viewModelUpperCaseRequirement.getValue();
                    }
            }
            if (((dirtyFlags & 0x600400L) != 0)) {
                    LiveData<Integer> viewModelUpperCaseIcon = null;

                    if (viewModel != null) {
                        // read viewModel.upperCaseIcon
                        viewModelUpperCaseIcon = viewModel.getUpperCaseIcon();
                    }
                    // upperCaseIcon, slot 10, becomes socialLoginIcon's image.
                    updateLiveDataRegistration(10, viewModelUpperCaseIcon);

                    if (viewModelUpperCaseIcon != null) {
                        viewModelSocialLoginIconViewModelUpperCaseIcon = viewModelUpperCaseIcon.getValue();
                    }
            }
            if (((dirtyFlags & 0x600800L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelIntroText = null;

                    if (viewModel != null) {
                        // read viewModel.introText
                        viewModelIntroText = viewModel.getIntroText();
                    }
                    // introText, slot 11, is written into passwordHintText.
                    updateLiveDataRegistration(11, viewModelIntroText);

                    if (viewModelIntroText != null) {
                        viewModelPasswordHintTextViewModelIntroText = viewModelIntroText.getValue();
                    }
            }
            if (((dirtyFlags & 0x601000L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelPrivacyText = null;

                    if (viewModel != null) {
                        // read viewModel.privacyText
                        viewModelPrivacyText = viewModel.getPrivacyText();
                    }
                    // privacyText, slot 12, is written into titleText.
                    updateLiveDataRegistration(12, viewModelPrivacyText);

                    if (viewModelPrivacyText != null) {
                        viewModelTitleTextViewModelPrivacyText = viewModelPrivacyText.getValue();
                    }
            }
            if (((dirtyFlags & 0x602000L) != 0)) {
                    LiveData<Integer> viewModelLengthIcon = null;

                    if (viewModel != null) {
                        // read viewModel.lengthIcon
                        viewModelLengthIcon = viewModel.getLengthIcon();
                    }
                    // lengthIcon, slot 13, becomes passwordRequirementIcon1's image.
                    updateLiveDataRegistration(13, viewModelLengthIcon);

                    if (viewModelLengthIcon != null) {
                        viewModelPasswordRequirementIcon1ViewModelLengthIcon = viewModelLengthIcon.getValue();
                    }
            }
            if (((dirtyFlags & 0x604000L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelLengthRequirement = null;

                    if (viewModel != null) {
                        // read viewModel.lengthRequirement
                        viewModelLengthRequirement = viewModel.getLengthRequirement();
                    }
                    // lengthRequirement, slot 14, is written into passwordRequirementText1.
                    updateLiveDataRegistration(14, viewModelLengthRequirement);

                    if (viewModelLengthRequirement != null) {
                        viewModelPasswordRequirementText1ViewModelLengthRequirement = viewModelLengthRequirement.getValue();
                    }
            }
            if (((dirtyFlags & 0x608000L) != 0)) {
                    LiveData<String> viewModelPassword = null;

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    // password, slot 15, is shown in passwordInput, matching
                    // passwordInputCallback.
                    updateLiveDataRegistration(15, viewModelPassword);

                    if (viewModelPassword != null) {
                        viewModelPasswordGet = viewModelPassword.getValue();
                    }
            }
            // Mask 0x600000 has no slot bit. passwordRequirementsHeader is read as a plain value
            // and never registered, so it refreshes only on a new view model or invalidateAll.
            if (((dirtyFlags & 0x600000L) != 0)) {


                    if (viewModel != null) {
                        // read viewModel.passwordRequirementsHeader
                        viewModelPasswordRequirementsHeader = viewModel.getPasswordRequirementsHeader();
                    }
            }
            if (((dirtyFlags & 0x610000L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelTermsText = null;

                    if (viewModel != null) {
                        // read viewModel.termsText
                        viewModelTermsText = viewModel.getTermsText();
                    }
                    // termsText, slot 16, is written into subtitleText.
                    updateLiveDataRegistration(16, viewModelTermsText);

                    if (viewModelTermsText != null) {
                        viewModelSubtitleTextViewModelTermsText = viewModelTermsText.getValue();
                    }
            }
            if (((dirtyFlags & 0x620000L) != 0)) {
                    LiveData<String> viewModelConfirmEmail = null;

                    if (viewModel != null) {
                        // read viewModel.confirmEmail
                        viewModelConfirmEmail = viewModel.getConfirmEmail();
                    }
                    // confirmEmail, slot 17, is shown in lastNameInput, matching
                    // surnameInputCallback.
                    updateLiveDataRegistration(17, viewModelConfirmEmail);

                    if (viewModelConfirmEmail != null) {
                        viewModelConfirmEmailGet = viewModelConfirmEmail.getValue();
                    }
            }
            if (((dirtyFlags & 0x640000L) != 0)) {
                    LiveData<Integer> viewModelSpecialCharIcon = null;

                    if (viewModel != null) {
                        // read viewModel.specialCharIcon
                        viewModelSpecialCharIcon = viewModel.getSpecialCharIcon();
                    }
                    // specialCharIcon, slot 18, becomes marketingIcon's image.
                    updateLiveDataRegistration(18, viewModelSpecialCharIcon);

                    if (viewModelSpecialCharIcon != null) {
                        viewModelMarketingIconViewModelSpecialCharIcon = viewModelSpecialCharIcon.getValue();
                    }
            }
            if (((dirtyFlags & 0x680000L) != 0)) {
                    LiveData<Integer> viewModelLowerCaseIcon = null;

                    if (viewModel != null) {
                        // read viewModel.lowerCaseIcon
                        viewModelLowerCaseIcon = viewModel.getLowerCaseIcon();
                    }
                    // lowerCaseIcon, slot 19, becomes passwordRequirementIcon2's image.
                    updateLiveDataRegistration(19, viewModelLowerCaseIcon);

                    if (viewModelLowerCaseIcon != null) {
                        viewModelMarketingIconViewModelLowerCaseIcon = viewModelLowerCaseIcon.getValue();
                    }
            }
            if (((dirtyFlags & 0x700000L) != 0)) {
                    LiveData<SpannableStringBuilder> viewModelSpecialCharRequirement = null;

                    if (viewModel != null) {
                        // read viewModel.specialCharRequirement
                        viewModelSpecialCharRequirement = viewModel.getSpecialCharRequirement();
                    }
                    // specialCharRequirement, slot 20, is written into marketingDetailsText;
                    // 0x700000 is its bit 0x100000 plus bits 21 and 22.
                    updateLiveDataRegistration(20, viewModelSpecialCharRequirement);

                    if (viewModelSpecialCharRequirement != null) {
                        viewModelMarketingDetailsTextViewModelSpecialCharRequirement = viewModelSpecialCharRequirement.getValue();
                    }
            }
        }
        // first bind only: click listeners and two-way text watchers
        if ((dirtyFlags & 0x400000L) != 0) {

            // Guarded by bit 22 alone, so clicks and watchers are attached by invalidateAll, not
            // by a new view model or a LiveData change.
            this.titleText.setOnClickListener(mCallback6);
            this.subtitleText.setOnClickListener(mCallback2);
            this.registerButton.setOnClickListener(mCallback3);
            this.loginPromptText.setOnClickListener(mCallback5);
            this.passwordHintText.setOnClickListener(mCallback1);
            // The three null arguments leave only the change listener. setTextWatcher removes the
            // watcher it added earlier on the same view, so repeated full rebinds do not stack
            // watchers.
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, nameInputCallback);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, surnameInputCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputCallback);
            this.marketingText.setOnClickListener(mCallback4);
            // This watcher makes socialLoginHintText's displayed text flow into verificationHint.
            TextViewBindingAdapter.setTextWatcher(this.socialLoginHintText, null, null, null, confirmPasswordInputCallback);
        }

        // Each write uses the same mask as its read above, so a view is touched only when its
        // source was re-read; 0x601000 pairs titleText with privacyText.
        if ((dirtyFlags & 0x601000L) != 0) {

            // The project adapter setSpannableText receives null when no view model is set or
            // privacyText has no value.
            ViewBindingAdapters.setSpannableText(this.titleText, viewModelTitleTextViewModelPrivacyText);
        }
        if ((dirtyFlags & 0x610000L) != 0) {

            ViewBindingAdapters.setSpannableText(this.subtitleText, viewModelSubtitleTextViewModelTermsText);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            // registerButton's label comes from the plain-String titleText LiveData, slot 0.
            TextViewBindingAdapter.setText(this.registerButton, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {

            ViewBindingAdapters.setSpannableText(this.loginPromptText, viewModelMarketingTextViewModelSignInText);
        }
        if ((dirtyFlags & 0x600800L) != 0) {

            ViewBindingAdapters.setSpannableText(this.passwordHintText, viewModelPasswordHintTextViewModelIntroText);
        }
        if ((dirtyFlags & 0x602000L) != 0) {

            // Icons arrive as Integer values and are passed, possibly null, to the project's
            // setImageResource adapter.
            ViewBindingAdapters.setImageResource(this.passwordRequirementIcon1, viewModelPasswordRequirementIcon1ViewModelLengthIcon);
        }
        if ((dirtyFlags & 0x604000L) != 0) {

            ViewBindingAdapters.setSpannableText(this.passwordRequirementText1, viewModelPasswordRequirementText1ViewModelLengthRequirement);
        }
        if ((dirtyFlags & 0x680000L) != 0) {

            ViewBindingAdapters.setImageResource(this.passwordRequirementIcon2, viewModelMarketingIconViewModelLowerCaseIcon);
        }
        if ((dirtyFlags & 0x600040L) != 0) {

            ViewBindingAdapters.setSpannableText(this.passwordRequirementText2, viewModelPasswordRequirementText2ViewModelLowerCaseRequirement);
        }
        if ((dirtyFlags & 0x600010L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This keeps a value just stored by the watcher from being written back, which would
            // reset the field or fire the watcher again.
            TextViewBindingAdapter.setText(this.firstNameInput, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {

            TextViewBindingAdapter.setText(this.lastNameInput, viewModelConfirmEmailGet);
        }
        if ((dirtyFlags & 0x600004L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0x608000L) != 0) {

            // The password echo goes through the same unchanged-text check, so a rebind after
            // typing leaves the field as typed.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x600100L) != 0) {

            ViewBindingAdapters.setImageResource(this.termsIcon, viewModelTermsIconViewModelNumberIcon);
        }
        if ((dirtyFlags & 0x600002L) != 0) {

            ViewBindingAdapters.setSpannableText(this.termsText, viewModelTermsTextViewModelNumberRequirement);
        }
        if ((dirtyFlags & 0x600000L) != 0) {

            // A plain TextView.setText, not an adapter: a null header, as with no view model,
            // shows empty text.
            this.termsLinkText.setText(viewModelPasswordRequirementsHeader);
        }
        if ((dirtyFlags & 0x600080L) != 0) {

            ViewBindingAdapters.setSpannableText(this.marketingText, viewModelSignInText);
        }
        if ((dirtyFlags & 0x640000L) != 0) {

            ViewBindingAdapters.setImageResource(this.marketingIcon, viewModelMarketingIconViewModelSpecialCharIcon);
        }
        if ((dirtyFlags & 0x700000L) != 0) {

            ViewBindingAdapters.setSpannableText(this.marketingDetailsText, viewModelMarketingDetailsTextViewModelSpecialCharRequirement);
        }
        if ((dirtyFlags & 0x600400L) != 0) {

            ViewBindingAdapters.setImageResource(this.socialLoginIcon, viewModelSocialLoginIconViewModelUpperCaseIcon);
        }
        if ((dirtyFlags & 0x600200L) != 0) {

            ViewBindingAdapters.setSpannableText(this.socialLoginText, viewModelSocialLoginTextViewModelUpperCaseRequirement);
        }
        if ((dirtyFlags & 0x600020L) != 0) {

            // The last write fills socialLoginHintText from verificationHint, the reverse of
            // confirmPasswordInputCallback.
            TextViewBindingAdapter.setText(this.socialLoginHintText, viewModelVerificationHintGet);
        }
    }

    @Override
    public final void onItemClick(int callbackRequest, View view) {
        // callbackRequest is the number given to each ItemClickAdapter in the constructor.
        // passwordHintText (1) and marketingText (4) both call navigateToSignIn, subtitleText (2)
        // calls onSubtitleClicked, registerButton (3) submits the form, loginPromptText (5) calls
        // showTermsAndConditions, and titleText (6) calls showPrivacyPolicy. A click that arrives while no view model is set is ignored.
        switch (callbackRequest) {
            case 1:
                // Each case re-reads the field, so a click goes to the view model current at click
                // time and is dropped if it is null.
                FragmentAuthRegisterViewModel viewModel = this.viewModel;
                if (viewModel == null) return;
                viewModel.navigateToSignIn();
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel == null) return;
                viewModel.onSubtitleClicked();
                break;
            case 3:
                // submit is called through the AddEditViewModel type, which compiles only while
                // FragmentAuthRegisterViewModel stays assignable to it.
                AddEditViewModel viewModel2 = this.viewModel;
                if (viewModel2 == null) return;
                viewModel2.submit();
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel == null) return;
                viewModel.navigateToSignIn();
                break;
            case 5:
                viewModel = this.viewModel;
                if (viewModel == null) return;
                viewModel.showTermsAndConditions();
                break;
            case 6:
                viewModel = this.viewModel;
                if (viewModel == null) return;
                viewModel.showPrivacyPolicy();
                break;
        }
    }

    /**
     * Each onChangeDirtyBitN marks only its own bit; here a BR._all report from titleText sets
     * 0x1. A true result tells the base class to request a rebind, while any other fieldId returns
     * false and changes nothing.
     */
    public final boolean onChangeDirtyBit0(MutableLiveData<String> viewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit1(MutableLiveData<SpannableStringBuilder> viewModelNumberRequirement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit2(MutableLiveData<String> viewModelFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit3(MutableLiveData<SpannableStringBuilder> viewModelSupportText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit4(MutableLiveData<String> viewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit5(MutableLiveData<String> viewModelVerificationHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit6(MutableLiveData<SpannableStringBuilder> viewModelLowerCaseRequirement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit7(MutableLiveData<SpannableStringBuilder> viewModelSignInText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Integer slots 8, 10, 13, 18 and 19 follow the same rule. Their bits gate only the icon
     * writes; for example, 0x100 gates termsIcon.
     */
    public final boolean onChangeDirtyBit8(MutableLiveData<Integer> viewModelNumberIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit9(MutableLiveData<SpannableStringBuilder> viewModelUpperCaseRequirement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit10(MutableLiveData<Integer> viewModelUpperCaseIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit11(MutableLiveData<SpannableStringBuilder> viewModelIntroText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit12(MutableLiveData<SpannableStringBuilder> viewModelPrivacyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit13(MutableLiveData<Integer> viewModelLengthIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit14(MutableLiveData<SpannableStringBuilder> viewModelLengthRequirement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 re-binds passwordInput after passwordInputCallback stores typed text; setText's
     * unchanged-text check then skips the write.
     */
    public final boolean onChangeDirtyBit15(MutableLiveData<String> viewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit16(MutableLiveData<SpannableStringBuilder> viewModelTermsText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit17(MutableLiveData<String> viewModelConfirmEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit18(MutableLiveData<Integer> viewModelSpecialCharIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDirtyBit19(MutableLiveData<Integer> viewModelLowerCaseIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 is the highest, with bit 0x100000 just below the view-model bit 0x200000. Adding a
     * slot means moving both control bits, invalidateAll's value, 0x7fffff and every 0x6000xx
     * mask.
     */
    public final boolean onChangeDirtyBit20(MutableLiveData<SpannableStringBuilder> viewModelSpecialCharRequirement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    // endregion
    // region listeners
    public final View.OnClickListener mCallback4;
    /**
     * Final fields assigned once in the constructor. They hold ItemClickAdapter instances typed as
     * View.OnClickListener and are attached in the first full binding pass.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback1;
    // endregion
}

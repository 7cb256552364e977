/*
 * Keeps the views of the financial actuals add/edit screen in step with a
 * FragmentReportCalculatorFinancialActualsAddEditViewModel, in both directions. When a LiveData in
 * the model changes, onFieldChange only sets a dirty bit. The framework then calls
 * executeBindings, which takes the bits under a lock, re-reads and re-registers each affected
 * LiveData, and writes text or visibility to the matching views. Edits made in the views go back
 * through the InverseBindingListener fields into the model's MutableLiveData, and button presses
 * go through ItemClickAdapter objects to onItemClick, which calls the model's click handlers. A
 * full refresh from invalidateAll also attaches every listener, while setViewModel re-reads every
 * value without attaching the listeners again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.drararex.binding.CustomInputLayoutBindings;
import app.validation2.TextInputUtils;
import listeners.ItemClickAdapter;
import androidx.lifecycle.MutableLiveData;
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.customviews.ViewRPDUControl;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorFinancialActualsAddEditViewModel;
import za.co.elrebex.triplogbookandroid.R;

/**
 * Binds the financial actuals add/edit layout to its view model. LiveData values from the model
 * flow into the views, and edits flow back into the model's MutableLiveData fields through the
 * inverse listeners declared below. One 64-bit dirty mask records what must be redrawn. Bits 0 to
 * 50 each stand for one registered LiveData, whose id equals the bit number. Bit 51
 * (0x8000000000000) means a new view model was set. Bit 52 (0x10000000000000) means a full
 * refresh.
 */
public class FragmentReportCalculatorFinancialActualsAddEditBinding extends FinancialActualsBindingBase implements ItemClickAdapter.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The static block below fills this with the ids of views that carry no binding expression.
     * Each gets a fixed slot from 61 to 77 in the bindings array, so the constructor can still
     * hand those views to the base class.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Copies amountInput's text into the model's getAmountText value. With no model, or no
     * MutableLiveData from the getter, the edit is dropped. The same value is observed as field 2,
     * so writing it sets bit 0x4 and schedules a rebind of amountInput.
     */
    public InverseBindingListener amountInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(amountInput);
            // The field is read once into a local, so the null test and the getter call below use
            // the same model even if setViewModel runs in between.
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getAmountText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Reads inputCustomField's text through CustomInputLayoutBindings and stores it in
     * getCustomFieldText. That value is observed as field 40, so the write sets bit 0x10000000000
     * and schedules a rewrite of inputCustomField's text. A missing model or a null getter result
     * drops the edit.
     */
    public InverseBindingListener inputCustomFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is taken before the model is checked. An edit made while no model is set is
            // therefore read and then discarded, not queued.
            String text = CustomInputLayoutBindings.getText(inputCustomField);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getCustomFieldText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores inputDate's text, read through CustomInputLayoutBindings, in getDateText. The same
     * LiveData is field 9, so the write sets bit 0x200 and inputDate's text is bound again on the
     * next pass.
     */
    public InverseBindingListener inputDateTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = CustomInputLayoutBindings.getText(inputDate);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getDateText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Copies inputDescription's text into getDescriptionText, which is observed as field 30 (bit
     * 0x40000000). The getter is called at event time, so after setViewModel the edit lands in the
     * new model without any listener being attached again.
     */
    public InverseBindingListener inputDescriptionTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = CustomInputLayoutBindings.getText(inputDescription);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getDescriptionText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Copies inputExtra's text into getExtraText, observed as field 45 (bit 0x200000000000). The
     * visibility of inputExtra is a separate field (7), so typing here never changes whether the
     * input is shown.
     */
    public InverseBindingListener inputExtraTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = CustomInputLayoutBindings.getText(inputExtra);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getExtraText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Reads inputNotes through TextInputUtils, not CustomInputLayoutBindings, and stores the text
     * in getNotesText. That value is field 27, bit 0x8000000.
     */
    public InverseBindingListener inputNotesTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // LiveData.setValue below must run on the main thread, which is the thread that
            // delivers view text-change callbacks.
            String text = TextInputUtils.getText(inputNotes);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getNotesText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds labelAmount's text back into getAmountLabelText (field 28, bit 0x10000000). The
     * TextView's content is read as a String through TextViewBindingAdapter.getTextString.
     */
    public InverseBindingListener labelAmountTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelAmount);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getAmountLabelText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds labelDescription's text into getDescriptionLabelText, which is field 3 (bit 0x8). A
     * change to the label therefore comes back as a rebind of the same label.
     */
    public InverseBindingListener labelDescriptionTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelDescription);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getDescriptionLabelText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds labelNotes's text into getNotesLabelText, observed as field 44 (bit 0x100000000000).
     */
    public InverseBindingListener labelNotesTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelNotes);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getNotesLabelText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds labelPayment's text into getPaymentLabelText, observed as field 29 (bit 0x20000000).
     */
    public InverseBindingListener labelPaymentTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelPayment);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getPaymentLabelText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds labelRate's text into getRateLabelText, observed as field 38 (bit 0x4000000000).
     */
    public InverseBindingListener labelRateTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelRate);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getRateLabelText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds labelTax's text into getTaxLabelText, observed as field 19 (bit 0x80000). The label's
     * visibility is a separate field, 10.
     */
    public InverseBindingListener labelTaxTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelTax);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getTaxLabelText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Feeds labelTotal's text into getTotalLabelText, observed as field 48 (bit 0x1000000000000).
     * That field's mask in executeBindings is 0x19000000000000.
     */
    public InverseBindingListener labelTotalTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(labelTotal);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getTotalLabelText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores rightInputAmount's text in getRightAmountText, which is field 35 (bit 0x800000000).
     * The layoutRightAmount visibility is tracked separately as field 5.
     */
    public InverseBindingListener rightInputAmountTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(rightInputAmount);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getRightAmountText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores rightInputCurrency's text in getRightCurrencyText, which is field 15 (bit 0x8000).
     */
    public InverseBindingListener rightInputCurrencyTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(rightInputCurrency);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getRightCurrencyText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores rightInputRate's text in getRightRateText, which is field 37 (bit 0x2000000000).
     */
    public InverseBindingListener rightInputRateTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(rightInputRate);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getRightRateText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores rightInputTotal's text in getRightTotalText, which is field 18 (bit 0x40000).
     */
    public InverseBindingListener rightInputTotalTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(rightInputTotal);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getRightTotalText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores rightInputVatRate's text in getRightVatRateText, which is field 22 (bit 0x400000).
     */
    public InverseBindingListener rightInputVatRateTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(rightInputVatRate);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getRightVatRateText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores vatAmountInput's text in getVatAmountText, which is field 12 (bit 0x1000).
     */
    public InverseBindingListener vatAmountInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(vatAmountInput);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getVatAmountText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores vatRateVatRateInput's text in getVatRateText, which is field 49 (bit 0x2000000000000,
     * mask 0x1a000000000000 in executeBindings).
     */
    public InverseBindingListener vatRateVatRateInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(vatRateVatRateInput);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getVatRateText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Stores vatRvatRateVatAmountInput's text in getVatRateVatAmountText, which is field 34 (bit
     * 0x400000000). The input and the getter have different names, so match them by this pairing,
     * not by name.
     */
    public InverseBindingListener vatRvatRateVatAmountInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextInputUtils.getText(vatRvatRateVatAmountInput);
            FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
            if (model != null) {
                MutableLiveData value = model.getVatRateVatAmountText();
                if (value != null) {
                    value.setValue(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 52 alone
     * before any binding runs. In this class every write to it happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Checked with mDirtyFlags by hasPendingBindings, and reset to 0 together with it by
     * executeBindings and invalidateAll.
     */
    public long privateDirtyFlags = -1L;
    /**
     * The layout root comes from bindings[0] instead of being passed to the base class like the
     * other views.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Twenty click adapters are built in the constructor, each holding the click id that
     * onItemClick switches on. They are final and attached only on a full refresh, so a new view
     * model keeps using the same adapters.
     */
    public final View.OnClickListener inputExtraClickListener;
    public final View.OnClickListener vatRateIconButtonClickListener;
    public final View.OnClickListener paymentButtonClickListener;
    public final View.OnClickListener amountIconButtonClickListener;
    public final View.OnClickListener vatRateButtonClickListener;
    public final View.OnClickListener inputDateClickListener;
    public final View.OnClickListener vatAmountIconButtonClickListener;
    public final View.OnClickListener amountButtonClickListener;
    public final View.OnClickListener rateIconButtonClickListener;
    public final View.OnClickListener inputCustomFieldClickListener;
    public final View.OnClickListener vatAmountButtonClickListener;
    public final View.OnClickListener taxIconButtonClickListener;
    public final View.OnClickListener descriptionButtonClickListener;
    public final View.OnClickListener taxButtonClickListener;
    public final View.OnClickListener inputDescriptionClickListener;
    public final View.OnClickListener rateButtonClickListener;
    public final View.OnClickListener descriptionIconButtonClickListener;
    public final View.OnClickListener notesLabelButtonClickListener;
    public final View.OnClickListener notesLabelIconButtonClickListener;
    public final View.OnClickListener paymentIconButtonClickListener;

    static {
        // These slots sit above 0 to 60, which the constructor reads for the other views. For
        // example, tabLayout is taken from bindings[63] and textInputLayout2 from bindings[77].
        viewsWithIds.put(R.id.view4, 61);
        viewsWithIds.put(R.id.view5, 62);
        viewsWithIds.put(R.id.tabLayout, 63);
        viewsWithIds.put(R.id.view6, 64);
        viewsWithIds.put(R.id.materialButtonToggleGroup4, 65);
        viewsWithIds.put(R.id.materialButtonToggleGroup, 66);
        viewsWithIds.put(R.id.textView15, 67);
        viewsWithIds.put(R.id.view9, 68);
        viewsWithIds.put(R.id.financialTitleText, 69);
        viewsWithIds.put(R.id.view8, 70);
        viewsWithIds.put(R.id.textView3, 71);
        viewsWithIds.put(R.id.view2, 72);
        viewsWithIds.put(R.id.materialButtonToggleGroup3, 73);
        viewsWithIds.put(R.id.textView14, 74);
        viewsWithIds.put(R.id.view3, 75);
        viewsWithIds.put(R.id.materialButtonToggleGroup7, 76);
        viewsWithIds.put(R.id.textInputLayout2, 77);
    }

    /**
     * The bindings array has 78 slots, one for each index 0 to 77 that the other constructor
     * reads. mapBindings fills it from the inflated view tree, using viewsWithIds for the untagged
     * views.
     */
    public FragmentReportCalculatorFinancialActualsAddEditBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 78, includes, viewsWithIds));
    }

    /**
     * Passes 51 to the base class as the count of local observable ids, matching ids 0 to 50 used
     * by updateLiveDataRegistration and onFieldChange. The views follow, each cast from its slot.
     * A slot holding a view of another type fails here with a ClassCastException.
     */
    public FragmentReportCalculatorFinancialActualsAddEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 51, (TextInputEditTextValidated) bindings[25], (TextView) bindings[69], (MaterialButton) bindings[16],
                (MaterialButton) bindings[15], (MaterialButton) bindings[28], (MaterialButton) bindings[27], (MaterialButton) bindings[9],
                (MaterialButton) bindings[35], (MaterialButton) bindings[39], (MaterialButton) bindings[38], (MaterialButton) bindings[34],
                (MaterialButton) bindings[10], (MaterialButton) bindings[44], (MaterialButton) bindings[48], (MaterialButton) bindings[47],
                (MaterialButton) bindings[43], (MaterialButton) bindings[23], (MaterialButton) bindings[22], (CardView) bindings[3],
                (CardView) bindings[1], (CustomInputLayoutEditTextWithButtonRight) bindings[18],
                (CustomInputLayoutEditTextWithButtonRight) bindings[5], (CustomInputLayoutEditTextWithButtonRight) bindings[17],
                (CustomInputLayoutEditTextWithButtonRight) bindings[6], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[55],
                (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[36], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[40], (ConstraintLayout) bindings[45], (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[4], (TextInputEditTextValidated) bindings[56],
                (TextView) bindings[57], (CustomInputLayoutEditTextWithDropdownLeft) bindings[2], (TextView) bindings[71], (View) bindings[72],
                (TextView) bindings[14], (TextView) bindings[37], (TextView) bindings[8], (TextView) bindings[46], (TextView) bindings[11],
                (TextView) bindings[12], (TextInputLayout) bindings[77], (TextInputLayout) bindings[49], (TextInputLayout) bindings[53],
                (TextInputLayout) bindings[29], (TextInputLayout) bindings[51], (TextInputLayout) bindings[58],
                (TextInputEditTextValidated) bindings[50], (TextInputEditTextValidated) bindings[54],
                (TextInputEditTextValidated) bindings[30], (TextInputEditTextValidated) bindings[52],
                (TextInputEditTextValidated) bindings[59], (TextView) bindings[74], (View) bindings[75], (ViewRPDUControl) bindings[60],
                (View) bindings[61], (View) bindings[62], (View) bindings[64], (TabLayout) bindings[63], (MaterialButtonToggleGroup) bindings[66],
                (MaterialButtonToggleGroup) bindings[26], (MaterialButtonToggleGroup) bindings[33],
                (MaterialButtonToggleGroup) bindings[73], (MaterialButtonToggleGroup) bindings[65],
                (MaterialButtonToggleGroup) bindings[42], (MaterialButtonToggleGroup) bindings[76],
                (MaterialButtonToggleGroup) bindings[21], (TextInputEditTextValidated) bindings[20], (View) bindings[70],
                (TextView) bindings[67], (View) bindings[68], (TextInputEditTextValidated) bindings[32],
                (TextInputEditTextValidated) bindings[41]);
        // Clears the tag that mapBindings used to find each bound view, so no binding tag stays on
        // the views.
        this.amountInput.setTag(null);
        this.descriptionIconButton.setTag(null);
        this.descriptionButton.setTag(null);
        this.amountIconButton.setTag(null);
        this.amountButton.setTag(null);
        this.paymentButton.setTag(null);
        this.vatRateIconButton.setTag(null);
        this.notesLabelIconButton.setTag(null);
        this.notesLabelButton.setTag(null);
        this.vatRateButton.setTag(null);
        this.paymentIconButton.setTag(null);
        this.taxIconButton.setTag(null);
        this.rateIconButton.setTag(null);
        this.rateButton.setTag(null);
        this.taxButton.setTag(null);
        this.vatAmountIconButton.setTag(null);
        this.vatAmountButton.setTag(null);
        this.cardViewBottom.setTag(null);
        this.cardViewTop.setTag(null);
        this.inputCustomField.setTag(null);
        this.inputDate.setTag(null);
        this.inputDescription.setTag(null);
        this.inputExtra.setTag(null);
        this.descriptionRow.setTag(null);
        this.notesRow.setTag(null);
        this.vatRateRow.setTag(null);
        this.notesLabelRow.setTag(null);
        this.paymentRow.setTag(null);
        this.taxRow.setTag(null);
        this.rateRow.setTag(null);
        this.vatAmountRow.setTag(null);
        this.amountRow.setTag(null);
        this.dateRow.setTag(null);
        this.inputNotes.setTag(null);
        this.labelAmount.setTag(null);
        this.labelCategory.setTag(null);
        this.labelDescription.setTag(null);
        this.labelNotes.setTag(null);
        this.labelPayment.setTag(null);
        this.labelRate.setTag(null);
        this.labelTax.setTag(null);
        this.labelTotal.setTag(null);
        this.layoutRightAmount.setTag(null);
        this.layoutRightCurrency.setTag(null);
        this.layoutRightRate.setTag(null);
        this.layoutRightTotal.setTag(null);
        this.layoutRightVatRate.setTag(null);
        this.rightInputAmount.setTag(null);
        this.rightInputCurrency.setTag(null);
        this.rightInputRate.setTag(null);
        this.rightInputTotal.setTag(null);
        this.rightInputVatRate.setTag(null);
        this.rpduControl.setTag(null);
        this.toggleGroupCurrency.setTag(null);
        this.toggleGroupEntered.setTag(null);
        this.toggleGroupTax.setTag(null);
        this.toggleGroupVatRate.setTag(null);
        this.vatAmountInput.setTag(null);
        this.vatRateVatRateInput.setTag(null);
        this.vatRvatRateVatAmountInput.setTag(null);
        // The root view is taken from slot 0 and its tag is cleared like the others.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(view);
        // Each adapter pairs this binding with a click id. The ids 3 and 4, 5 and 6, 9 and 10, 11
        // and 12, 13 and 14, 15 and 16, 17 and 18, and 19 and 20 each join a button with its icon
        // button, and each pair calls the same model method in onItemClick.
        this.inputExtraClickListener = new ItemClickAdapter(this, 2);
        this.vatRateIconButtonClickListener = new ItemClickAdapter(this, 14);
        this.paymentButtonClickListener = new ItemClickAdapter(this, 3);
        this.amountIconButtonClickListener = new ItemClickAdapter(this, 12);
        this.vatRateButtonClickListener = new ItemClickAdapter(this, 13);
        this.inputDateClickListener = new ItemClickAdapter(this, 1);
        this.vatAmountIconButtonClickListener = new ItemClickAdapter(this, 10);
        this.amountButtonClickListener = new ItemClickAdapter(this, 11);
        this.rateIconButtonClickListener = new ItemClickAdapter(this, 20);
        this.inputCustomFieldClickListener = new ItemClickAdapter(this, 8);
        this.vatAmountButtonClickListener = new ItemClickAdapter(this, 9);
        this.taxIconButtonClickListener = new ItemClickAdapter(this, 18);
        this.descriptionButtonClickListener = new ItemClickAdapter(this, 5);
        this.taxButtonClickListener = new ItemClickAdapter(this, 17);
        this.inputDescriptionClickListener = new ItemClickAdapter(this, 7);
        this.rateButtonClickListener = new ItemClickAdapter(this, 19);
        this.descriptionIconButtonClickListener = new ItemClickAdapter(this, 6);
        this.notesLabelButtonClickListener = new ItemClickAdapter(this, 15);
        this.notesLabelIconButtonClickListener = new ItemClickAdapter(this, 16);
        this.paymentIconButtonClickListener = new ItemClickAdapter(this, 4);
        // Sets only the full-refresh bit 52 and asks for a rebind. The first executeBindings
        // therefore reads every LiveData and attaches every text and click listener.
        invalidateAll();
    }

    /**
     * Accepts only variable id 8 and casts the value to the view model type. A value of another
     * type throws ClassCastException, and null is passed on to setViewModel. Any other id returns
     * false, which tells the caller the variable does not belong to this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((FragmentReportCalculatorFinancialActualsAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 51 is in every mask of executeBindings, so the next pass re-reads and re-registers all
     * 51 LiveData from the new model. Bit 52 stays clear, so the listeners are not attached again,
     * and they still work because they read viewModel when they fire. Setting null unregisters
     * every slot, hides each view driven by a Boolean and writes null text.
     */
    @Override
    public void setViewModel(FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel) {
        // The model is assigned outside the lock; the lock covers only the flag update.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000000000L;
        }
        // Reports the change of variable 8 to any property-change callbacks registered on this
        // binding.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * The framework calls this with the slot id given to updateLiveDataRegistration, and it routes
     * the id to the matching onFieldChangeN. An id above 50 returns false, so this call schedules
     * no rebind. LiveData changes reach this method only while the binding has a lifecycle owner
     * to observe with.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Every LiveData registered by executeBindings must be a MutableLiveData, or this
                // cast throws.
                return onFieldChange0((MutableLiveData) object, fieldId);
            case 1 :
                return onFieldChange1((MutableLiveData) object, fieldId);
            case 2 :
                return onFieldChange2((MutableLiveData) object, fieldId);
            case 3 :
                return onFieldChange3((MutableLiveData) object, fieldId);
            case 4 :
                return onFieldChange4((MutableLiveData) object, fieldId);
            case 5 :
                return onFieldChange5((MutableLiveData) object, fieldId);
            case 6 :
                return onFieldChange6((MutableLiveData) object, fieldId);
            case 7 :
                return onFieldChange7((MutableLiveData) object, fieldId);
            case 8 :
                return onFieldChange8((MutableLiveData) object, fieldId);
            case 9 :
                return onFieldChange9((MutableLiveData) object, fieldId);
            case 10 :
                return onFieldChange10((MutableLiveData) object, fieldId);
            case 11 :
                return onFieldChange11((MutableLiveData) object, fieldId);
            case 12 :
                return onFieldChange12((MutableLiveData) object, fieldId);
            case 13 :
                return onFieldChange13((MutableLiveData) object, fieldId);
            case 14 :
                return onFieldChange14((MutableLiveData) object, fieldId);
            case 15 :
                return onFieldChange15((MutableLiveData) object, fieldId);
            case 16 :
                return onFieldChange16((MutableLiveData) object, fieldId);
            case 17 :
                return onFieldChange17((MutableLiveData) object, fieldId);
            case 18 :
                return onFieldChange18((MutableLiveData) object, fieldId);
            case 19 :
                return onFieldChange19((MutableLiveData) object, fieldId);
            case 20 :
                return onFieldChange20((MutableLiveData) object, fieldId);
            case 21 :
                return onFieldChange21((MutableLiveData) object, fieldId);
            case 22 :
                return onFieldChange22((MutableLiveData) object, fieldId);
            case 23 :
                return onFieldChange23((MutableLiveData) object, fieldId);
            case 24 :
                return onFieldChange24((MutableLiveData) object, fieldId);
            case 25 :
                return onFieldChange25((MutableLiveData) object, fieldId);
            case 26 :
                return onFieldChange26((MutableLiveData) object, fieldId);
            case 27 :
                return onFieldChange27((MutableLiveData) object, fieldId);
            case 28 :
                return onFieldChange28((MutableLiveData) object, fieldId);
            case 29 :
                return onFieldChange29((MutableLiveData) object, fieldId);
            case 30 :
                return onFieldChange30((MutableLiveData) object, fieldId);
            case 31 :
                return onFieldChange31((MutableLiveData) object, fieldId);
            case 32 :
                return onFieldChange32((MutableLiveData) object, fieldId);
            case 33 :
                return onFieldChange33((MutableLiveData) object, fieldId);
            case 34 :
                return onFieldChange34((MutableLiveData) object, fieldId);
            case 35 :
                return onFieldChange35((MutableLiveData) object, fieldId);
            case 36 :
                return onFieldChange36((MutableLiveData) object, fieldId);
            case 37 :
                return onFieldChange37((MutableLiveData) object, fieldId);
            case 38 :
                return onFieldChange38((MutableLiveData) object, fieldId);
            case 39 :
                return onFieldChange39((MutableLiveData) object, fieldId);
            case 40 :
                return onFieldChange40((MutableLiveData) object, fieldId);
            case 41 :
                return onFieldChange41((MutableLiveData) object, fieldId);
            case 42 :
                return onFieldChange42((MutableLiveData) object, fieldId);
            case 43 :
                return onFieldChange43((MutableLiveData) object, fieldId);
            case 44 :
                return onFieldChange44((MutableLiveData) object, fieldId);
            case 45 :
                return onFieldChange45((MutableLiveData) object, fieldId);
            case 46 :
                return onFieldChange46((MutableLiveData) object, fieldId);
            case 47 :
                return onFieldChange47((MutableLiveData) object, fieldId);
            case 48 :
                return onFieldChange48((MutableLiveData) object, fieldId);
            case 49 :
                return onFieldChange49((MutableLiveData) object, fieldId);
            case 50 :
                return onFieldChange50((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 is getShowNotesRow. A change sets bit 0x1, so the next executeBindings recomputes
     * only notesRow's visibility. Only fieldId 0 marks the bit; any other id returns false, leaves
     * the flags alone and asks for no rebind. Every onFieldChangeN below has the same shape with
     * its own bit.
     */
    public final boolean onFieldChange0(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 1 is getShowRateRow, and bit 0x2 shows or hides rateRow. For example, the model posts
     * false, this method sets 0x2, and executeBindings finds 0x2 & 0x18000000000002 nonzero. It
     * then reads false and calls rateRow.setVisibility(8).
     */
    public final boolean onFieldChange1(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 2 is getAmountText. Bit 0x4 drives the text of amountInput. The same MutableLiveData
     * is written by amountInputTextAttrChanged.
     */
    public final boolean onFieldChange2(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 3 is getDescriptionLabelText, and bit 0x8 rewrites labelDescription's text.
     * labelDescriptionTextAttrChanged writes this same LiveData, so an edit to the label returns
     * here as a change.
     */
    public final boolean onFieldChange3(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 4 is getShowAmountLabel. Bit 0x10 sets labelAmount's visibility, which is tracked
     * apart from its text (field 28).
     */
    public final boolean onFieldChange4(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 5 is getShowRightAmount. Bit 0x20 sets layoutRightAmount's visibility; the text of
     * rightInputAmount is field 35.
     */
    public final boolean onFieldChange5(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 6 is getShowVatRateRow, and bit 0x40 sets vatRateRow's visibility.
     */
    public final boolean onFieldChange6(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 7 is getShowExtra. Bit 0x80 sets inputExtra's visibility, and its text is field 45.
     */
    public final boolean onFieldChange7(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 8 is getShowRightCurrency, and bit 0x100 sets layoutRightCurrency's visibility.
     */
    public final boolean onFieldChange8(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 9 is getDateText. Bit 0x200 rewrites inputDate's text, and the same LiveData is
     * written by inputDateTextAttrChanged.
     */
    public final boolean onFieldChange9(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 10 is getShowTaxLabel. Bit 0x400 sets labelTax's visibility, and its text is field 19.
     */
    public final boolean onFieldChange10(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 11 is getShowCardViewTop, and bit 0x800 sets cardViewTop's visibility.
     */
    public final boolean onFieldChange11(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 12 is getVatAmountText. Bit 0x1000 rewrites vatAmountInput, and the same LiveData is
     * written by vatAmountInputTextAttrChanged.
     */
    public final boolean onFieldChange12(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 13 is getCategoryText. Bit 0x2000 drives labelCategory through CustomInputLayoutBindings.
     * This field has no inverse listener.
     */
    public final boolean onFieldChange13(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 14 is getShowRightVatRate, and bit 0x4000 sets layoutRightVatRate's visibility.
     */
    public final boolean onFieldChange14(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 15 is getRightCurrencyText, and bit 0x8000 rewrites rightInputCurrency's text.
     */
    public final boolean onFieldChange15(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 16 is getShowTaxRow, and bit 0x10000 sets taxRow's visibility.
     */
    public final boolean onFieldChange16(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 17 is getShowRightTotal, and bit 0x20000 sets layoutRightTotal's visibility.
     */
    public final boolean onFieldChange17(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 18 is getRightTotalText, and bit 0x40000 rewrites rightInputTotal's text.
     */
    public final boolean onFieldChange18(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 19 is getTaxLabelText, and bit 0x80000 rewrites labelTax's text.
     */
    public final boolean onFieldChange19(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 20 is getShowTotalLabel, and bit 0x100000 sets labelTotal's visibility.
     */
    public final boolean onFieldChange20(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 21 is getShowDateRow, and bit 0x200000 sets dateRow's visibility. inputDate itself is
     * shown or hidden by field 42.
     */
    public final boolean onFieldChange21(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 22 is getRightVatRateText, and bit 0x400000 rewrites rightInputVatRate's text.
     */
    public final boolean onFieldChange22(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 23 is getShowAmountRow, and bit 0x800000 sets amountRow's visibility.
     */
    public final boolean onFieldChange23(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 24 is getShowToggleGroupTax, and bit 0x1000000 sets toggleGroupTax's visibility.
     */
    public final boolean onFieldChange24(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 25 is getShowCustomField. Bit 0x2000000 sets inputCustomField's visibility, and its
     * text is field 40.
     */
    public final boolean onFieldChange25(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 26 is getShowNotesLabelRow, and bit 0x4000000 sets notesLabelRow's visibility.
     */
    public final boolean onFieldChange26(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 27 is getNotesText, and bit 0x8000000 rewrites inputNotes through TextInputUtils.
     */
    public final boolean onFieldChange27(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 28 is getAmountLabelText, and bit 0x10000000 rewrites labelAmount's text.
     */
    public final boolean onFieldChange28(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 29 is getPaymentLabelText, and bit 0x20000000 rewrites labelPayment's text.
     */
    public final boolean onFieldChange29(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 30 is getDescriptionText. Bit 0x40000000 rewrites inputDescription's text, and its
     * visibility is field 39.
     */
    public final boolean onFieldChange30(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 31 is getShowToggleGroupCurrency, and bit 0x80000000 sets toggleGroupCurrency's
     * visibility. The L suffix matters from here up: 0x80000000 without it is a negative int,
     * which would sign-extend to 0xFFFFFFFF80000000 when or-ed into the long.
     */
    public final boolean onFieldChange31(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 32 is getShowToggleGroupEntered, and bit 0x100000000 sets toggleGroupEntered's
     * visibility.
     */
    public final boolean onFieldChange32(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 33 is getShowVatAmountRow, and bit 0x200000000 sets vatAmountRow's visibility.
     */
    public final boolean onFieldChange33(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 34 is getVatRateVatAmountText, and bit 0x400000000 rewrites
     * vatRvatRateVatAmountInput's text.
     */
    public final boolean onFieldChange34(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 35 is getRightAmountText, and bit 0x800000000 rewrites rightInputAmount's text.
     */
    public final boolean onFieldChange35(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 36 is getShowPaymentRow, and bit 0x1000000000 sets paymentRow's visibility.
     */
    public final boolean onFieldChange36(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 37 is getRightRateText, and bit 0x2000000000 rewrites rightInputRate's text.
     */
    public final boolean onFieldChange37(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 38 is getRateLabelText, and bit 0x4000000000 rewrites labelRate's text.
     */
    public final boolean onFieldChange38(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 39 is getShowDescription. Bit 0x8000000000 sets inputDescription's visibility, while
     * descriptionRow has its own field, 46.
     */
    public final boolean onFieldChange39(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 40 is getCustomFieldText, and bit 0x10000000000 rewrites inputCustomField's text
     * through CustomInputLayoutBindings.
     */
    public final boolean onFieldChange40(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 41 is getShowCardViewBottom, and bit 0x20000000000 sets cardViewBottom's visibility.
     */
    public final boolean onFieldChange41(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 42 is getShowDate. Bit 0x40000000000 sets inputDate's visibility, separately from
     * dateRow (field 21).
     */
    public final boolean onFieldChange42(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 43 is getShowToggleGroupVatRate, and bit 0x80000000000 sets toggleGroupVatRate's
     * visibility.
     */
    public final boolean onFieldChange43(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 44 is getNotesLabelText, and bit 0x100000000000 rewrites labelNotes's text.
     */
    public final boolean onFieldChange44(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 45 is getExtraText, and bit 0x200000000000 rewrites inputExtra's text.
     */
    public final boolean onFieldChange45(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 46 is getShowDescriptionRow, and bit 0x400000000000 sets descriptionRow's visibility.
     */
    public final boolean onFieldChange46(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 47 is getShowRightRate, and bit 0x800000000000 sets layoutRightRate's visibility.
     */
    public final boolean onFieldChange47(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 48 is getTotalLabelText, and bit 0x1000000000000 rewrites labelTotal's text.
     */
    public final boolean onFieldChange48(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 49 is getVatRateText, and bit 0x2000000000000 rewrites vatRateVatRateInput's text.
     */
    public final boolean onFieldChange49(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 50 is getShowRpduControl, and bit 0x4000000000000 sets rpduControl's visibility. This
     * is the highest field bit, directly below the view-model bit 51.
     */
    public final boolean onFieldChange50(MutableLiveData observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the rebind the framework schedules after requestRebind. Each of the 51 blocks in the
     * first half tests its own field bit plus bits 51 and 52. A block that runs fetches its
     * LiveData from the model, re-registers it under its slot id and turns the value into a String
     * or a visibility. The second half writes only those views whose masks match. For example,
     * flags of exactly 0x4 run only the getAmountText block and the amountInput write.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A LiveData change that arrives while
        // views are being written then sets a fresh bit and causes another pass, instead of being
        // erased by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            privateDirtyFlags = 0;
        }
        // The model is read once, so every block in this pass uses the same model even if
        // setViewModel runs meanwhile.
        FragmentReportCalculatorFinancialActualsAddEditViewModel model = viewModel;
        String vatRateText;
        int rightRateVisibility;
        int rateRowVisibility;
        String amountText;
        String descriptionLabelText;
        int amountLabelVisibility;
        int rightAmountVisibility;
        int extraVisibility;
        int rightCurrencyVisibility;
        String dateText;
        int rpduControlVisibility;
        int cardViewTopVisibility;
        String vatAmountText;
        int rightVatRateVisibility;
        String rightCurrencyText;
        int taxLabelVisibility;
        int taxRowVisibility;
        String rightTotalText;
        String taxLabelText;
        int totalLabelVisibility;
        int rightTotalVisibility;
        int dateRowVisibility;
        int amountRowVisibility;
        int toggleGroupTaxVisibility;
        String rightVatRateText;
        String notesText;
        String amountLabelText;
        String paymentLabelText;
        String descriptionText;
        int toggleGroupCurrencyVisibility;
        int toggleGroupEnteredVisibility;
        int vatAmountRowVisibility;
        String vatRateVatAmountText;
        String rightAmountText;
        int paymentRowVisibility;
        String rightRateText;
        String rateLabelText;
        int descriptionVisibility;
        String customFieldText;
        int notesLabelRowVisibility;
        int cardViewBottomVisibility;
        int toggleGroupVatRateVisibility;
        String extraText;
        int dateVisibility;
        String totalLabelText;
        int vatRateRowVisibility;
        String categoryText;
        int customFieldVisibility;
        String notesLabelText;
        int notesRowVisibility;
        int descriptionRowVisibility;
        // Tests bits 0 to 52. When none is set, every local gets a default in the else branch and
        // every write below is skipped as well, because each write mask lies within these bits.
        if ((0x1fffffffffffffL & dirtyFlags) != 0L) {
            // The mask 0x18000000000001 is bit 0 plus bits 51 and 52. This block therefore runs
            // when getShowNotesRow changes, when a model is set, or on a full refresh. Every block
            // below follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x18000000000001L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    // With no model the slot is registered with null, which drops any LiveData it
                    // observed before, and the value below unboxes to false.
                    liveData = model.getShowNotesRow();
                } else {
                    liveData = null;
                }
                // Registration repeats on every run of the block, so slot 0 follows whichever
                // LiveData instance the current model returns. If the getter returns a new
                // instance, the old observer is replaced.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean into false. A missing model, a null LiveData or a
                // LiveData with no value therefore all give 8 (View.GONE), and only true gives 0
                // (View.VISIBLE). A stored value that is not a Boolean throws ClassCastException.
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    notesRowVisibility = 8;
                } else {
                    notesRowVisibility = 0;
                }
            } else {
                notesRowVisibility = 0;
            }
            // getShowRateRow follows the same visibility rule as notesRow: false, null or no model
            // give 8, and true gives 0.
            long rateRowFlags = dirtyFlags & 0x18000000000002L;
            if (rateRowFlags != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowRateRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (rateRowFlags != 0L) {
                    dirtyFlags |= visible ? 4611686018427387904L : 2305843009213693952L;
                }
                if (!visible) {
                    rateRowVisibility = 8;
                } else {
                    rateRowVisibility = 0;
                }
            } else {
                rateRowVisibility = 0;
            }
            // Text blocks cast the value to String, so a LiveData holding another type throws
            // here. With no model or a null LiveData, amountText stays null and null is passed to
            // TextInputUtils.setText. For example, after the user types 12.50, getAmountText holds
            // 12.50, bit 0x4 is set, and this block reads 12.50 back for amountInput.
            if ((dirtyFlags & 0x18000000000004L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getAmountText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    amountText = (String) liveData.getValue();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            // labelDescription's text comes from getDescriptionLabelText, which
            // labelDescriptionTextAttrChanged also writes. A label edit therefore returns through
            // this block.
            if ((dirtyFlags & 0x18000000000008L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getDescriptionLabelText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    descriptionLabelText = (String) liveData.getValue();
                } else {
                    descriptionLabelText = null;
                }
            } else {
                descriptionLabelText = null;
            }
            if ((dirtyFlags & 0x18000000000010L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowAmountLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    amountLabelVisibility = 8;
                } else {
                    amountLabelVisibility = 0;
                }
            } else {
                amountLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000000020L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowRightAmount();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    rightAmountVisibility = 8;
                } else {
                    rightAmountVisibility = 0;
                }
            } else {
                rightAmountVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000000040L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowVatRateRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    vatRateRowVisibility = 8;
                } else {
                    vatRateRowVisibility = 0;
                }
            } else {
                vatRateRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000000080L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowExtra();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    extraVisibility = 8;
                } else {
                    extraVisibility = 0;
                }
            } else {
                extraVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000000100L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowRightCurrency();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    rightCurrencyVisibility = 8;
                } else {
                    rightCurrencyVisibility = 0;
                }
            } else {
                rightCurrencyVisibility = 0;
            }
            // inputDate's text is read here, and its visibility is read later from getShowDate
            // under its own bit. A date edit does not re-evaluate whether the input is shown.
            if ((dirtyFlags & 0x18000000000200L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getDateText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    dateText = (String) liveData.getValue();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 0x18000000000400L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowTaxLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    taxLabelVisibility = 8;
                } else {
                    taxLabelVisibility = 0;
                }
            } else {
                taxLabelVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000000800L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowCardViewTop();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    cardViewTopVisibility = 8;
                } else {
                    cardViewTopVisibility = 0;
                }
            } else {
                cardViewTopVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000001000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getVatAmountText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    vatAmountText = (String) liveData.getValue();
                } else {
                    vatAmountText = null;
                }
            } else {
                vatAmountText = null;
            }
            // The category text is read like the other strings, but below it goes to labelCategory
            // through CustomInputLayoutBindings.setEditText rather than a setText helper.
            if ((dirtyFlags & 0x18000000002000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getCategoryText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    categoryText = (String) liveData.getValue();
                } else {
                    categoryText = null;
                }
            } else {
                categoryText = null;
            }
            if ((dirtyFlags & 0x18000000004000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowRightVatRate();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    rightVatRateVisibility = 8;
                } else {
                    rightVatRateVisibility = 0;
                }
            } else {
                rightVatRateVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000008000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getRightCurrencyText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(15, liveData);
                if (liveData != null) {
                    rightCurrencyText = (String) liveData.getValue();
                } else {
                    rightCurrencyText = null;
                }
            } else {
                rightCurrencyText = null;
            }
            // taxRow uses the same rule: getShowTaxRow false or missing gives 8, true gives 0.
            long taxRowFlags = dirtyFlags & 0x18000000010000L;
            if (taxRowFlags != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowTaxRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(16, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (taxRowFlags != 0L && !visible) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                if (!visible) {
                    taxRowVisibility = 8;
                } else {
                    taxRowVisibility = 0;
                }
            } else {
                taxRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000020000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowRightTotal();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    rightTotalVisibility = 8;
                } else {
                    rightTotalVisibility = 0;
                }
            } else {
                rightTotalVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000040000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getRightTotalText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(18, liveData);
                if (liveData != null) {
                    rightTotalText = (String) liveData.getValue();
                } else {
                    rightTotalText = null;
                }
            } else {
                rightTotalText = null;
            }
            if ((dirtyFlags & 0x18000000080000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getTaxLabelText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(19, liveData);
                if (liveData != null) {
                    taxLabelText = (String) liveData.getValue();
                } else {
                    taxLabelText = null;
                }
            } else {
                taxLabelText = null;
            }
            if ((dirtyFlags & 0x18000000100000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowTotalLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(20, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    totalLabelVisibility = 8;
                } else {
                    totalLabelVisibility = 0;
                }
            } else {
                totalLabelVisibility = 0;
            }
            // dateRow's visibility comes from getShowDateRow and is independent of inputDate's own
            // visibility from getShowDate, so the row can be shown with the input hidden.
            long dateRowFlags = dirtyFlags & 0x18000000200000L;
            if (dateRowFlags != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowDateRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(21, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (dateRowFlags != 0L) {
                    dirtyFlags |= visible ? 288230376151711744L : 144115188075855872L;
                }
                if (!visible) {
                    dateRowVisibility = 8;
                } else {
                    dateRowVisibility = 0;
                }
            } else {
                dateRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18000000400000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getRightVatRateText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(22, liveData);
                if (liveData != null) {
                    rightVatRateText = (String) liveData.getValue();
                } else {
                    rightVatRateText = null;
                }
            } else {
                rightVatRateText = null;
            }
            if ((dirtyFlags & 0x18000000800000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowAmountRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(23, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    amountRowVisibility = 8;
                } else {
                    amountRowVisibility = 0;
                }
            } else {
                amountRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18000001000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowToggleGroupTax();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(24, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroupTaxVisibility = 8;
                } else {
                    toggleGroupTaxVisibility = 0;
                }
            } else {
                toggleGroupTaxVisibility = 0;
            }
            // getShowCustomField decides inputCustomField's visibility. False, null or no model
            // hide it with 8.
            long customFieldFlags = dirtyFlags & 0x18000002000000L;
            if (customFieldFlags != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowCustomField();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(25, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (customFieldFlags != 0L) {
                    dirtyFlags |= visible ? 72057594037927936L : 36028797018963968L;
                }
                if (!visible) {
                    customFieldVisibility = 8;
                } else {
                    customFieldVisibility = 0;
                }
            } else {
                customFieldVisibility = 0;
            }
            if ((dirtyFlags & 0x18000004000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowNotesLabelRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(26, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    notesLabelRowVisibility = 8;
                } else {
                    notesLabelRowVisibility = 0;
                }
            } else {
                notesLabelRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18000008000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getNotesText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(27, liveData);
                if (liveData != null) {
                    notesText = (String) liveData.getValue();
                } else {
                    notesText = null;
                }
            } else {
                notesText = null;
            }
            if ((dirtyFlags & 0x18000010000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getAmountLabelText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(28, liveData);
                if (liveData != null) {
                    amountLabelText = (String) liveData.getValue();
                } else {
                    amountLabelText = null;
                }
            } else {
                amountLabelText = null;
            }
            if ((dirtyFlags & 0x18000020000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getPaymentLabelText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(29, liveData);
                if (liveData != null) {
                    paymentLabelText = (String) liveData.getValue();
                } else {
                    paymentLabelText = null;
                }
            } else {
                paymentLabelText = null;
            }
            if ((dirtyFlags & 0x18000040000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getDescriptionText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(30, liveData);
                if (liveData != null) {
                    descriptionText = (String) liveData.getValue();
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }
            if ((dirtyFlags & 0x18000080000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowToggleGroupCurrency();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(31, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroupCurrencyVisibility = 8;
                } else {
                    toggleGroupCurrencyVisibility = 0;
                }
            } else {
                toggleGroupCurrencyVisibility = 0;
            }
            if ((dirtyFlags & 0x18000100000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowToggleGroupEntered();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(32, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroupEnteredVisibility = 8;
                } else {
                    toggleGroupEnteredVisibility = 0;
                }
            } else {
                toggleGroupEnteredVisibility = 0;
            }
            if ((dirtyFlags & 0x18000200000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowVatAmountRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(33, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    vatAmountRowVisibility = 8;
                } else {
                    vatAmountRowVisibility = 0;
                }
            } else {
                vatAmountRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18000400000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getVatRateVatAmountText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(34, liveData);
                if (liveData != null) {
                    vatRateVatAmountText = (String) liveData.getValue();
                } else {
                    vatRateVatAmountText = null;
                }
            } else {
                vatRateVatAmountText = null;
            }
            if ((dirtyFlags & 0x18000800000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getRightAmountText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(35, liveData);
                if (liveData != null) {
                    rightAmountText = (String) liveData.getValue();
                } else {
                    rightAmountText = null;
                }
            } else {
                rightAmountText = null;
            }
            if ((dirtyFlags & 0x18001000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowPaymentRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(36, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    paymentRowVisibility = 8;
                } else {
                    paymentRowVisibility = 0;
                }
            } else {
                paymentRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18002000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getRightRateText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(37, liveData);
                if (liveData != null) {
                    rightRateText = (String) liveData.getValue();
                } else {
                    rightRateText = null;
                }
            } else {
                rightRateText = null;
            }
            if ((dirtyFlags & 0x18004000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getRateLabelText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(38, liveData);
                if (liveData != null) {
                    rateLabelText = (String) liveData.getValue();
                } else {
                    rateLabelText = null;
                }
            } else {
                rateLabelText = null;
            }
            if ((dirtyFlags & 0x18008000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(39, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    descriptionVisibility = 8;
                } else {
                    descriptionVisibility = 0;
                }
            } else {
                descriptionVisibility = 0;
            }
            if ((dirtyFlags & 0x18010000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getCustomFieldText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(40, liveData);
                if (liveData != null) {
                    customFieldText = (String) liveData.getValue();
                } else {
                    customFieldText = null;
                }
            } else {
                customFieldText = null;
            }
            // cardViewBottom's visibility comes from getShowCardViewBottom; a missing value hides
            // the card.
            long cardViewBottomFlags = dirtyFlags & 0x18020000000000L;
            if (cardViewBottomFlags != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowCardViewBottom();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(41, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (cardViewBottomFlags != 0L) {
                    dirtyFlags |= visible ? 18014398509481984L : 9007199254740992L;
                }
                if (!visible) {
                    cardViewBottomVisibility = 8;
                } else {
                    cardViewBottomVisibility = 0;
                }
            } else {
                cardViewBottomVisibility = 0;
            }
            if ((dirtyFlags & 0x18040000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowDate();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(42, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    dateVisibility = 8;
                } else {
                    dateVisibility = 0;
                }
            } else {
                dateVisibility = 0;
            }
            if ((dirtyFlags & 0x18080000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowToggleGroupVatRate();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(43, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    toggleGroupVatRateVisibility = 8;
                } else {
                    toggleGroupVatRateVisibility = 0;
                }
            } else {
                toggleGroupVatRateVisibility = 0;
            }
            if ((dirtyFlags & 0x18100000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getNotesLabelText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(44, liveData);
                if (liveData != null) {
                    notesLabelText = (String) liveData.getValue();
                } else {
                    notesLabelText = null;
                }
            } else {
                notesLabelText = null;
            }
            if ((dirtyFlags & 0x18200000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getExtraText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(45, liveData);
                if (liveData != null) {
                    extraText = (String) liveData.getValue();
                } else {
                    extraText = null;
                }
            } else {
                extraText = null;
            }
            // descriptionRow's visibility comes from getShowDescriptionRow. It is separate from
            // getShowDescription, which affects only inputDescription.
            long descriptionRowFlags = dirtyFlags & 0x18400000000000L;
            if (descriptionRowFlags != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowDescriptionRow();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(46, liveData);
                boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (descriptionRowFlags != 0L) {
                    dirtyFlags |= visible ? 1152921504606846976L : 576460752303423488L;
                }
                if (!visible) {
                    descriptionRowVisibility = 8;
                } else {
                    descriptionRowVisibility = 0;
                }
            } else {
                descriptionRowVisibility = 0;
            }
            if ((dirtyFlags & 0x18800000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowRightRate();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(47, liveData);
                if (!ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null)) {
                    rightRateVisibility = 8;
                } else {
                    rightRateVisibility = 0;
                }
            } else {
                rightRateVisibility = 0;
            }
            // The masks for fields 48 to 50 look different only because the field bit sits next to
            // bit 51. 0x19000000000000 is 0x18000000000000 plus 0x1000000000000 (bit 48).
            if ((dirtyFlags & 0x19000000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getTotalLabelText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(48, liveData);
                if (liveData != null) {
                    totalLabelText = (String) liveData.getValue();
                } else {
                    totalLabelText = null;
                }
            } else {
                totalLabelText = null;
            }
            // 0x1a000000000000 is bits 51 and 52 plus bit 49 (0x2000000000000).
            if ((dirtyFlags & 0x1a000000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getVatRateText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(49, liveData);
                if (liveData != null) {
                    vatRateText = (String) liveData.getValue();
                } else {
                    vatRateText = null;
                }
            } else {
                vatRateText = null;
            }
            // 0x1c000000000000 adds bit 50 (0x4000000000000). The ternary gives the same 0 or 8 as
            // the if/else form used by the other blocks.
            if ((dirtyFlags & 0x1c000000000000L) != 0L) {
                LiveData liveData;
                if (model != null) {
                    liveData = model.getShowRpduControl();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(50, liveData);
                rpduControlVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null) ? 0 : 8;
            } else {
                rpduControlVisibility = 0;
            }
        } else {
            dateText = null;
            customFieldText = null;
            descriptionText = null;
            extraText = null;
            amountText = null;
            notesRowVisibility = 0;
            descriptionRowVisibility = 0;
            extraVisibility = 0;
            descriptionVisibility = 0;
            dateVisibility = 0;
            customFieldVisibility = 0;
            cardViewTopVisibility = 0;
            cardViewBottomVisibility = 0;
            rightAmountText = null;
            totalLabelText = null;
            taxLabelText = null;
            rateLabelText = null;
            paymentLabelText = null;
            notesLabelText = null;
            categoryText = null;
            amountLabelText = null;
            notesText = null;
            vatRateRowVisibility = 0;
            rightCurrencyText = null;
            rightRateText = null;
            rightTotalText = null;
            vatAmountText = null;
            vatRateText = null;
            vatRateVatAmountText = null;
            rightVatRateText = null;
            notesLabelRowVisibility = 0;
            paymentRowVisibility = 0;
            taxRowVisibility = 0;
            rateRowVisibility = 0;
            vatAmountRowVisibility = 0;
            amountRowVisibility = 0;
            dateRowVisibility = 0;
            amountLabelVisibility = 0;
            taxLabelVisibility = 0;
            totalLabelVisibility = 0;
            rightAmountVisibility = 0;
            rightCurrencyVisibility = 0;
            rightRateVisibility = 0;
            rightTotalVisibility = 0;
            rightVatRateVisibility = 0;
            rpduControlVisibility = 0;
            toggleGroupCurrencyVisibility = 0;
            toggleGroupEnteredVisibility = 0;
            toggleGroupTaxVisibility = 0;
            toggleGroupVatRateVisibility = 0;
            descriptionLabelText = null;
        }
        // On the first full pass amountInput gets its text before amountInputTextAttrChanged is
        // attached to it below. The other editable views get their listeners first and their text
        // afterwards.
        if ((dirtyFlags & 0x18000000000004L) != 0L) {
            TextInputUtils.setText(amountInput, amountText);
        }
        // Only a full refresh (bit 52) attaches listeners; setViewModel alone leaves the listeners
        // already on the views in place. Text listeners lead to the InverseBindingListener fields,
        // and each click adapter reports its id to onItemClick.
        if ((0x10000000000000L & dirtyFlags) != 0L) {
            TextInputUtils.setTextChangedListener(amountInput, amountInputTextAttrChanged);
            descriptionIconButton.setOnClickListener(descriptionIconButtonClickListener);
            descriptionButton.setOnClickListener(descriptionButtonClickListener);
            amountIconButton.setOnClickListener(amountIconButtonClickListener);
            amountButton.setOnClickListener(amountButtonClickListener);
            paymentButton.setOnClickListener(paymentButtonClickListener);
            vatRateIconButton.setOnClickListener(vatRateIconButtonClickListener);
            notesLabelIconButton.setOnClickListener(notesLabelIconButtonClickListener);
            notesLabelButton.setOnClickListener(notesLabelButtonClickListener);
            vatRateButton.setOnClickListener(vatRateButtonClickListener);
            paymentIconButton.setOnClickListener(paymentIconButtonClickListener);
            taxIconButton.setOnClickListener(taxIconButtonClickListener);
            rateIconButton.setOnClickListener(rateIconButtonClickListener);
            rateButton.setOnClickListener(rateButtonClickListener);
            taxButton.setOnClickListener(taxButtonClickListener);
            vatAmountIconButton.setOnClickListener(vatAmountIconButtonClickListener);
            vatAmountButton.setOnClickListener(vatAmountButtonClickListener);
            // For the custom input layouts, both the button click and the text change are routed
            // through CustomInputLayoutBindings. The button adapters carry ids 8
            // (inputCustomField), 1 (inputDate), 7 (inputDescription) and 2 (inputExtra).
            CustomInputLayoutBindings.setOnButtonClickListener(inputCustomField, inputCustomFieldClickListener);
            CustomInputLayoutBindings.setTextChangedListener(inputCustomField, inputCustomFieldTextAttrChanged);
            CustomInputLayoutBindings.setOnButtonClickListener(inputDate, inputDateClickListener);
            CustomInputLayoutBindings.setTextChangedListener(inputDate, inputDateTextAttrChanged);
            CustomInputLayoutBindings.setOnButtonClickListener(inputDescription, inputDescriptionClickListener);
            CustomInputLayoutBindings.setTextChangedListener(inputDescription, inputDescriptionTextAttrChanged);
            CustomInputLayoutBindings.setOnButtonClickListener(inputExtra, inputExtraClickListener);
            CustomInputLayoutBindings.setTextChangedListener(inputExtra, inputExtraTextAttrChanged);
            TextInputUtils.setTextChangedListener(inputNotes, inputNotesTextAttrChanged);
            // The label TextViews get a watcher with only the after-change callback set, so each
            // change to a label's text calls its InverseBindingListener and writes the text back
            // into the model.
            TextViewBindingAdapter.setTextWatcher(labelAmount, null, null, null, labelAmountTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(labelDescription, null, null, null, labelDescriptionTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(labelNotes, null, null, null, labelNotesTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(labelPayment, null, null, null, labelPaymentTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(labelRate, null, null, null, labelRateTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(labelTax, null, null, null, labelTaxTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(labelTotal, null, null, null, labelTotalTextAttrChanged);
            TextInputUtils.setTextChangedListener(rightInputAmount, rightInputAmountTextAttrChanged);
            TextInputUtils.setTextChangedListener(rightInputCurrency, rightInputCurrencyTextAttrChanged);
            TextInputUtils.setTextChangedListener(rightInputRate, rightInputRateTextAttrChanged);
            TextInputUtils.setTextChangedListener(rightInputTotal, rightInputTotalTextAttrChanged);
            TextInputUtils.setTextChangedListener(rightInputVatRate, rightInputVatRateTextAttrChanged);
            TextInputUtils.setTextChangedListener(vatAmountInput, vatAmountInputTextAttrChanged);
            TextInputUtils.setTextChangedListener(vatRateVatRateInput, vatRateVatRateInputTextAttrChanged);
            TextInputUtils.setTextChangedListener(vatRvatRateVatAmountInput, vatRvatRateVatAmountInputTextAttrChanged);
        }
        // Visibility writes use the values computed above: 0 means VISIBLE and 8 means GONE.
        // cardViewBottom follows field 41 and is skipped when only other bits are set.
        if ((0x18020000000000L & dirtyFlags) != 0L) {
            cardViewBottom.setVisibility(cardViewBottomVisibility);
        }
        if ((dirtyFlags & 0x18000000000800L) != 0L) {
            cardViewTop.setVisibility(cardViewTopVisibility);
        }
        // inputCustomField's text (bit 40) and visibility (bit 25) have separate masks. Hiding the
        // field does not rewrite its text, and editing the text does not touch its visibility.
        if ((0x18010000000000L & dirtyFlags) != 0L) {
            CustomInputLayoutBindings.setText(inputCustomField, customFieldText);
        }
        if ((0x18000002000000L & dirtyFlags) != 0L) {
            inputCustomField.setVisibility(customFieldVisibility);
        }
        // inputDate's text uses bit 9 and its visibility uses bit 42.
        if ((dirtyFlags & 0x18000000000200L) != 0L) {
            CustomInputLayoutBindings.setText(inputDate, dateText);
        }
        if ((0x18040000000000L & dirtyFlags) != 0L) {
            inputDate.setVisibility(dateVisibility);
        }
        if ((0x18000040000000L & dirtyFlags) != 0L) {
            CustomInputLayoutBindings.setText(inputDescription, descriptionText);
        }
        if ((0x18008000000000L & dirtyFlags) != 0L) {
            inputDescription.setVisibility(descriptionVisibility);
        }
        if ((0x18200000000000L & dirtyFlags) != 0L) {
            CustomInputLayoutBindings.setText(inputExtra, extraText);
        }
        if ((dirtyFlags & 0x18000000000080L) != 0L) {
            inputExtra.setVisibility(extraVisibility);
        }
        // descriptionRow, notesRow, vatRateRow and the other rows below are written only when
        // their own show flag, a new model or a full refresh is pending.
        if ((0x18400000000000L & dirtyFlags) != 0L) {
            descriptionRow.setVisibility(descriptionRowVisibility);
        }
        if ((dirtyFlags & 0x18000000000001L) != 0L) {
            notesRow.setVisibility(notesRowVisibility);
        }
        if ((dirtyFlags & 0x18000000000040L) != 0L) {
            vatRateRow.setVisibility(vatRateRowVisibility);
        }
        if ((0x18000004000000L & dirtyFlags) != 0L) {
            notesLabelRow.setVisibility(notesLabelRowVisibility);
        }
        if ((0x18001000000000L & dirtyFlags) != 0L) {
            paymentRow.setVisibility(paymentRowVisibility);
        }
        if ((0x18000000010000L & dirtyFlags) != 0L) {
            taxRow.setVisibility(taxRowVisibility);
        }
        if ((dirtyFlags & 0x18000000000002L) != 0L) {
            rateRow.setVisibility(rateRowVisibility);
        }
        if ((0x18000200000000L & dirtyFlags) != 0L) {
            vatAmountRow.setVisibility(vatAmountRowVisibility);
        }
        if ((0x18000000800000L & dirtyFlags) != 0L) {
            amountRow.setVisibility(amountRowVisibility);
        }
        if ((0x18000000200000L & dirtyFlags) != 0L) {
            dateRow.setVisibility(dateRowVisibility);
        }
        // inputNotes is written through TextInputUtils with the getNotesText value (field 27).
        if ((0x18000008000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(inputNotes, notesText);
        }
        // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals the
        // text already shown. A label edit that went into getAmountLabelText and came back as a
        // change therefore stops here.
        if ((0x18000010000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelAmount, amountLabelText);
        }
        if ((dirtyFlags & 0x18000000000010L) != 0L) {
            labelAmount.setVisibility(amountLabelVisibility);
        }
        // labelCategory is written through setEditText and has no watcher attached, so its text
        // flows from the model to the view only.
        if ((0x18000000002000L & dirtyFlags) != 0L) {
            CustomInputLayoutBindings.setEditText(labelCategory, categoryText);
        }
        if ((dirtyFlags & 0x18000000000008L) != 0L) {
            TextViewBindingAdapter.setText(labelDescription, descriptionLabelText);
        }
        if ((0x18100000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelNotes, notesLabelText);
        }
        if ((0x18000020000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelPayment, paymentLabelText);
        }
        if ((0x18004000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelRate, rateLabelText);
        }
        if ((0x18000000080000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelTax, taxLabelText);
        }
        if ((dirtyFlags & 0x18000000000400L) != 0L) {
            labelTax.setVisibility(taxLabelVisibility);
        }
        // labelTotal's text uses mask 0x19000000000000, which is field 48 with bits 51 and 52.
        if ((0x19000000000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelTotal, totalLabelText);
        }
        if ((0x18000000100000L & dirtyFlags) != 0L) {
            labelTotal.setVisibility(totalLabelVisibility);
        }
        if ((dirtyFlags & 0x18000000000020L) != 0L) {
            layoutRightAmount.setVisibility(rightAmountVisibility);
        }
        if ((dirtyFlags & 0x18000000000100L) != 0L) {
            layoutRightCurrency.setVisibility(rightCurrencyVisibility);
        }
        if ((0x18800000000000L & dirtyFlags) != 0L) {
            layoutRightRate.setVisibility(rightRateVisibility);
        }
        if ((0x18000000020000L & dirtyFlags) != 0L) {
            layoutRightTotal.setVisibility(rightTotalVisibility);
        }
        if ((0x18000000004000L & dirtyFlags) != 0L) {
            layoutRightVatRate.setVisibility(rightVatRateVisibility);
        }
        // The right-hand inputs are written through TextInputUtils.setText with their String
        // values, and null when there is no model.
        if ((0x18000800000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(rightInputAmount, rightAmountText);
        }
        if ((0x18000000008000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(rightInputCurrency, rightCurrencyText);
        }
        if ((0x18002000000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(rightInputRate, rightRateText);
        }
        if ((0x18000000040000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(rightInputTotal, rightTotalText);
        }
        if ((0x18000000400000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(rightInputVatRate, rightVatRateText);
        }
        // rpduControl follows field 50 with mask 0x1c000000000000.
        if ((0x1c000000000000L & dirtyFlags) != 0L) {
            rpduControl.setVisibility(rpduControlVisibility);
        }
        if ((0x18000080000000L & dirtyFlags) != 0L) {
            toggleGroupCurrency.setVisibility(toggleGroupCurrencyVisibility);
        }
        if ((0x18000100000000L & dirtyFlags) != 0L) {
            toggleGroupEntered.setVisibility(toggleGroupEnteredVisibility);
        }
        if ((0x18000001000000L & dirtyFlags) != 0L) {
            toggleGroupTax.setVisibility(toggleGroupTaxVisibility);
        }
        if ((0x18080000000000L & dirtyFlags) != 0L) {
            toggleGroupVatRate.setVisibility(toggleGroupVatRateVisibility);
        }
        if ((dirtyFlags & 0x18000000001000L) != 0L) {
            TextInputUtils.setText(vatAmountInput, vatAmountText);
        }
        // vatRateVatRateInput shows getVatRateText (field 49), and vatRvatRateVatAmountInput below
        // shows getVatRateVatAmountText (field 34).
        if ((0x1a000000000000L & dirtyFlags) != 0L) {
            TextInputUtils.setText(vatRateVatRateInput, vatRateText);
        }
        if ((dirtyFlags & 0x18000400000000L) != 0L) {
            TextInputUtils.setText(vatRvatRateVatAmountInput, vatRateVatAmountText);
        }
    }

    /**
     * Reports pending work while either flag word is nonzero, reading both under the same lock
     * their writers use. It is true right after construction, because invalidateAll has set bit
     * 52.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (privateDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the pending bits with bit 52 instead of adding to them. Nothing is lost, because
     * bit 52 is in every mask of executeBindings, so the next pass re-reads all values and
     * attaches all listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10000000000000L;
            privateDirtyFlags = 0;
        }
        requestRebind();
    }

    /**
     * Maps the click ids from the adapters to model calls. The model is read at click time, so a
     * model set after the listeners were attached still receives the click. With no model the
     * click is ignored, and an id outside 1 to 20 matches no case and does nothing.
     */
    @Override
    public final void onItemClick(final int clickId, final View view) {
        switch(clickId) {
            case 1: {
                // The model is copied to a final local, so the null check and the call use the
                // same model.
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDateButtonClicked();
                }
                break;
            }
            // Id 2 comes from inputExtra's button.
            case 2: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onExtraButtonClicked();
                }
                break;
            }
            // Ids 3 and 4 come from paymentButton and paymentIconButton, and both call
            // onPaymentRowClicked.
            case 3: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPaymentRowClicked();
                }
                break;
            }
            case 4: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPaymentRowClicked();
                }
                break;
            }
            // Ids 5 and 6 come from descriptionButton and descriptionIconButton, and both call
            // onDescriptionRowClicked.
            case 5: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDescriptionRowClicked();
                }
                break;
            }
            case 6: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDescriptionRowClicked();
                }
                break;
            }
            // Id 7 comes from inputDescription's button and calls onDescriptionButtonClicked, a
            // different method from the one ids 5 and 6 call.
            case 7: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDescriptionButtonClicked();
                }
                break;
            }
            // Id 8 comes from inputCustomField's button.
            case 8: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCustomFieldButtonClicked();
                }
                break;
            }
            // Ids 9 and 10 come from vatAmountButton and vatAmountIconButton.
            case 9: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onVatAmountRowClicked();
                }
                break;
            }
            case 10: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onVatAmountRowClicked();
                }
                break;
            }
            // Ids 11 and 12 come from amountButton and amountIconButton.
            case 11: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAmountRowClicked();
                }
                break;
            }
            case 12: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAmountRowClicked();
                }
                break;
            }
            // Ids 13 and 14 come from vatRateButton and vatRateIconButton.
            case 13: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onVatRateRowClicked();
                }
                break;
            }
            case 14: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onVatRateRowClicked();
                }
                break;
            }
            // Ids 15 and 16 come from notesLabelButton and notesLabelIconButton.
            case 15: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNotesLabelRowClicked();
                }
                break;
            }
            case 16: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNotesLabelRowClicked();
                }
                break;
            }
            // Ids 17 and 18 come from taxButton and taxIconButton.
            case 17: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTaxRowClicked();
                }
                break;
            }
            case 18: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTaxRowClicked();
                }
                break;
            }
            // Ids 19 and 20 come from rateButton and rateIconButton, the last pair of click ids.
            case 19: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRateRowClicked();
                }
                break;
            }
            case 20: {
                final FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRateRowClicked();
                }
                break;
            }
        }
    }
}

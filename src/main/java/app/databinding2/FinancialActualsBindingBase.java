/*
 * Holds a reference to each view of the report calculator's financial actuals add/edit page, plus
 * the bound view model. The views arrive once, through the constructor, in a fixed parameter order
 * that a concrete subclass fills from its mapped views. After that, callers reach each view
 * through these fields instead of searching the tree by id. The base does no binding of its own:
 * the abstract methods of ViewDataBinding and setViewModel are left for a subclass, which decides
 * what a new view model redraws.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.customviews.ViewRPDUControl;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorFinancialActualsAddEditViewModel;

/**
 * Base type for the financial actuals add/edit page of the report calculator: its inputs, buttons,
 * rows and labels, and the bound view model. The views with only an id keep the names of their ids.
 */
public abstract class FinancialActualsBindingBase extends ViewDataBinding {
    /**
     * Every view field is final and assigned only in the constructor, so each field keeps the same
     * view for the life of the binding. The subclass must pass a view of exactly the declared
     * type.
     */
    public final TextInputEditTextValidated amountInput;
    public final TextView financialTitleText;
    /**
     * The buttons named with and without "Icon" are separate fields, so a change made through one
     * leaves its partner as it was.
     */
    public final MaterialButton descriptionIconButton;
    public final MaterialButton descriptionButton;
    public final MaterialButton amountIconButton;
    public final MaterialButton amountButton;
    public final MaterialButton paymentButton;
    public final MaterialButton vatRateIconButton;
    public final MaterialButton notesLabelIconButton;
    public final MaterialButton notesLabelButton;
    public final MaterialButton vatRateButton;
    public final MaterialButton paymentIconButton;
    public final MaterialButton taxIconButton;
    public final MaterialButton rateIconButton;
    public final MaterialButton rateButton;
    public final MaterialButton taxButton;
    public final MaterialButton vatAmountIconButton;
    public final MaterialButton vatAmountButton;
    /**
     * Both cards are held directly, so callers can show, hide or style either card without a
     * lookup.
     */
    public final CardView cardViewBottom;
    public final CardView cardViewTop;
    /**
     * These inputs, and labelCategory below, use app-specific view types. Callers use their own
     * methods rather than those of a plain TextInputLayout.
     */
    public final CustomInputLayoutEditTextWithButtonRight inputCustomField;
    public final CustomInputLayoutEditTextWithButtonRight inputDate;
    public final CustomInputLayoutEditTextWithButtonRight inputDescription;
    public final CustomInputLayoutEditTextWithButtonRight inputExtra;
    public final ConstraintLayout descriptionRow;
    public final ConstraintLayout notesRow;
    public final ConstraintLayout vatRateRow;
    public final ConstraintLayout notesLabelRow;
    public final ConstraintLayout paymentRow;
    public final ConstraintLayout taxRow;
    public final ConstraintLayout rateRow;
    public final ConstraintLayout vatAmountRow;
    public final ConstraintLayout amountRow;
    public final ConstraintLayout dateRow;
    /**
     * Of the same validated edit-text type as amountInput and the rightInput fields, so the same
     * calls apply to all of them.
     */
    public final TextInputEditTextValidated inputNotes;
    public final TextView labelAmount;
    public final CustomInputLayoutEditTextWithDropdownLeft labelCategory;
    /**
     * The views with only an id keep the numbered names of those ids. Their role follows from the
     * layout, not from the name.
     */
    public final TextView textView3;
    public final View view2;
    public final TextView labelDescription;
    public final TextView labelNotes;
    public final TextView labelPayment;
    public final TextView labelRate;
    public final TextView labelTax;
    public final TextView labelTotal;
    /**
     * Each TextInputLayout is a separate field from any edit text it holds, so changes made on a
     * layout stay apart from the text of its child.
     */
    public final TextInputLayout textInputLayout2;
    public final TextInputLayout layoutRightAmount;
    public final TextInputLayout layoutRightCurrency;
    public final TextInputLayout layoutRightRate;
    public final TextInputLayout layoutRightTotal;
    public final TextInputLayout layoutRightVatRate;
    public final TextInputEditTextValidated rightInputAmount;
    public final TextInputEditTextValidated rightInputCurrency;
    public final TextInputEditTextValidated rightInputRate;
    public final TextInputEditTextValidated rightInputTotal;
    public final TextInputEditTextValidated rightInputVatRate;
    public final TextView textView14;
    public final View view3;
    /**
     * Held with its own app-specific type, so callers get its own methods and not only those of
     * View.
     */
    public final ViewRPDUControl rpduControl;
    public final View view4;
    public final View view5;
    public final View view6;
    /**
     * The page's single TabLayout, exposed so callers can add tab listeners or select a tab
     * directly.
     */
    public final TabLayout tabLayout;
    /**
     * Each toggle group is its own field, so a caller can read the checked button or attach a
     * checked listener on one group without touching the others.
     */
    public final MaterialButtonToggleGroup materialButtonToggleGroup;
    public final MaterialButtonToggleGroup toggleGroupCurrency;
    public final MaterialButtonToggleGroup toggleGroupEntered;
    public final MaterialButtonToggleGroup materialButtonToggleGroup3;
    public final MaterialButtonToggleGroup materialButtonToggleGroup4;
    public final MaterialButtonToggleGroup toggleGroupTax;
    public final MaterialButtonToggleGroup materialButtonToggleGroup7;
    public final MaterialButtonToggleGroup toggleGroupVatRate;
    /**
     * Another validated edit text. Like every view field, it is non-null only if the subclass
     * passed a view for it.
     */
    public final TextInputEditTextValidated vatAmountInput;
    public final View view8;
    public final TextView textView15;
    public final View view9;
    /**
     * Used as it stands; its name gives no more than its type and place in the constructor.
     */
    public final TextInputEditTextValidated vatRateVatRateInput;
    public final TextInputEditTextValidated vatRvatRateVatAmountInput;
    /**
     * The only mutable field: it stays null until setViewModel runs, and since it is public any
     * caller can read it directly.
     */
    public FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel;

    /**
     * The parameter order must match the casts in the subclass constructor.
     */
    public FinancialActualsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditTextValidated amountInput
            , TextView financialTitleText
            , MaterialButton descriptionIconButton
            , MaterialButton descriptionButton
            , MaterialButton amountIconButton
            , MaterialButton amountButton
            , MaterialButton paymentButton
            , MaterialButton vatRateIconButton
            , MaterialButton notesLabelIconButton
            , MaterialButton notesLabelButton
            , MaterialButton vatRateButton
            , MaterialButton paymentIconButton
            , MaterialButton taxIconButton
            , MaterialButton rateIconButton
            , MaterialButton rateButton
            , MaterialButton taxButton
            , MaterialButton vatAmountIconButton
            , MaterialButton vatAmountButton
            , CardView cardViewBottom
            , CardView cardViewTop
            , CustomInputLayoutEditTextWithButtonRight inputCustomField
            , CustomInputLayoutEditTextWithButtonRight inputDate
            , CustomInputLayoutEditTextWithButtonRight inputDescription
            , CustomInputLayoutEditTextWithButtonRight inputExtra
            , ConstraintLayout descriptionRow
            , ConstraintLayout notesRow
            , ConstraintLayout vatRateRow
            , ConstraintLayout notesLabelRow
            , ConstraintLayout paymentRow
            , ConstraintLayout taxRow
            , ConstraintLayout rateRow
            , ConstraintLayout vatAmountRow
            , ConstraintLayout amountRow
            , ConstraintLayout dateRow
            , TextInputEditTextValidated inputNotes
            , TextView labelAmount
            , CustomInputLayoutEditTextWithDropdownLeft labelCategory
            , TextView textView3
            , View view2
            , TextView labelDescription
            , TextView labelNotes
            , TextView labelPayment
            , TextView labelRate
            , TextView labelTax
            , TextView labelTotal
            , TextInputLayout textInputLayout2
            , TextInputLayout layoutRightAmount
            , TextInputLayout layoutRightCurrency
            , TextInputLayout layoutRightRate
            , TextInputLayout layoutRightTotal
            , TextInputLayout layoutRightVatRate
            , TextInputEditTextValidated rightInputAmount
            , TextInputEditTextValidated rightInputCurrency
            , TextInputEditTextValidated rightInputRate
            , TextInputEditTextValidated rightInputTotal
            , TextInputEditTextValidated rightInputVatRate
            , TextView textView14
            , View view3
            , ViewRPDUControl rpduControl
            , View view4
            , View view5
            , View view6
            , TabLayout tabLayout
            , MaterialButtonToggleGroup materialButtonToggleGroup
            , MaterialButtonToggleGroup toggleGroupCurrency
            , MaterialButtonToggleGroup toggleGroupEntered
            , MaterialButtonToggleGroup materialButtonToggleGroup3
            , MaterialButtonToggleGroup materialButtonToggleGroup4
            , MaterialButtonToggleGroup toggleGroupTax
            , MaterialButtonToggleGroup materialButtonToggleGroup7
            , MaterialButtonToggleGroup toggleGroupVatRate
            , TextInputEditTextValidated vatAmountInput
            , View view8
            , TextView textView15
            , View view9
            , TextInputEditTextValidated vatRateVatRateInput
            , TextInputEditTextValidated vatRvatRateVatAmountInput
            ) {
        // Hands the component, the root and the count of observable fields to ViewDataBinding.
        // That count sets how many fields the base can observe, so it must match what the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow the parameter order. Because the fields are final, each must be
        // assigned exactly once here, or the class does not compile.
        this.amountInput = amountInput;
        this.financialTitleText = financialTitleText;
        this.descriptionIconButton = descriptionIconButton;
        this.descriptionButton = descriptionButton;
        this.amountIconButton = amountIconButton;
        this.amountButton = amountButton;
        this.paymentButton = paymentButton;
        this.vatRateIconButton = vatRateIconButton;
        this.notesLabelIconButton = notesLabelIconButton;
        this.notesLabelButton = notesLabelButton;
        this.vatRateButton = vatRateButton;
        this.paymentIconButton = paymentIconButton;
        this.taxIconButton = taxIconButton;
        this.rateIconButton = rateIconButton;
        this.rateButton = rateButton;
        this.taxButton = taxButton;
        this.vatAmountIconButton = vatAmountIconButton;
        this.vatAmountButton = vatAmountButton;
        this.cardViewBottom = cardViewBottom;
        this.cardViewTop = cardViewTop;
        this.inputCustomField = inputCustomField;
        this.inputDate = inputDate;
        this.inputDescription = inputDescription;
        this.inputExtra = inputExtra;
        this.descriptionRow = descriptionRow;
        this.notesRow = notesRow;
        this.vatRateRow = vatRateRow;
        this.notesLabelRow = notesLabelRow;
        this.paymentRow = paymentRow;
        this.taxRow = taxRow;
        this.rateRow = rateRow;
        this.vatAmountRow = vatAmountRow;
        this.amountRow = amountRow;
        this.dateRow = dateRow;
        this.inputNotes = inputNotes;
        this.labelAmount = labelAmount;
        this.labelCategory = labelCategory;
        this.textView3 = textView3;
        this.view2 = view2;
        this.labelDescription = labelDescription;
        this.labelNotes = labelNotes;
        this.labelPayment = labelPayment;
        this.labelRate = labelRate;
        this.labelTax = labelTax;
        this.labelTotal = labelTotal;
        this.textInputLayout2 = textInputLayout2;
        this.layoutRightAmount = layoutRightAmount;
        this.layoutRightCurrency = layoutRightCurrency;
        this.layoutRightRate = layoutRightRate;
        this.layoutRightTotal = layoutRightTotal;
        this.layoutRightVatRate = layoutRightVatRate;
        this.rightInputAmount = rightInputAmount;
        this.rightInputCurrency = rightInputCurrency;
        this.rightInputRate = rightInputRate;
        this.rightInputTotal = rightInputTotal;
        this.rightInputVatRate = rightInputVatRate;
        this.textView14 = textView14;
        this.view3 = view3;
        this.rpduControl = rpduControl;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.tabLayout = tabLayout;
        this.materialButtonToggleGroup = materialButtonToggleGroup;
        this.toggleGroupCurrency = toggleGroupCurrency;
        this.toggleGroupEntered = toggleGroupEntered;
        this.materialButtonToggleGroup3 = materialButtonToggleGroup3;
        this.materialButtonToggleGroup4 = materialButtonToggleGroup4;
        this.toggleGroupTax = toggleGroupTax;
        this.materialButtonToggleGroup7 = materialButtonToggleGroup7;
        this.toggleGroupVatRate = toggleGroupVatRate;
        this.vatAmountInput = vatAmountInput;
        this.view8 = view8;
        this.textView15 = textView15;
        this.view9 = view9;
        this.vatRateVatRateInput = vatRateVatRateInput;
        // The last parameter. The list of parameters and these assignments must grow together when
        // a view is added.
        this.vatRvatRateVatAmountInput = vatRvatRateVatAmountInput;
    }

    /**
     * A subclass decides whether setting the view model marks anything dirty or schedules a
     * rebind. This base only stores nothing and declares the setter.
     */
    public abstract void setViewModel(FragmentReportCalculatorFinancialActualsAddEditViewModel viewModel);
}

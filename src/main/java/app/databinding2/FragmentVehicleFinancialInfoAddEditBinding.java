/*
 * Holds final references to the views of a vehicle financial info add/edit layout, all filled by
 * one long constructor, plus a view model slot set through the abstract setViewModel. The getters
 * give those views the names the fragment reads. Each getter returns one field and does no work,
 * so a getter and its field are the same object for the life of the binding. Because many
 * parameters share a type, the argument order alone decides which view lands in which field and
 * which getter returns it.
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
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentVehicleFinancialInfoAddEditViewModel;

public abstract class FragmentVehicleFinancialInfoAddEditBinding extends ViewDataBinding {

    public final TextInputEditTextValidated editPrimary;

    public final TextView textView;

    public final MaterialButton materialButton;

    public final MaterialButton materialButton2;

    public final MaterialButton buttonOption3;

    public final MaterialButton buttonOption4;

    public final MaterialButton buttonOption5;

    public final MaterialButton buttonOption6;

    public final MaterialButton buttonOption7;

    public final MaterialButton buttonOption8;

    public final MaterialButton buttonOption9;

    public final MaterialButton buttonOption10;

    public final MaterialButton buttonOption11;

    public final MaterialButton buttonOption12;

    public final MaterialButton buttonOption13;

    public final MaterialButton buttonOption14;

    public final CardView cardSummary;

    public final ConstraintLayout summaryContainer;

    public final TextInputEditTextValidated editSecondary;

    public final CustomInputLayoutEditTextWithButtonRight inputWithButtonOne;

    public final CustomInputLayoutEditTextWithButtonRight inputWithButtonTwo;

    public final ConstraintLayout layoutRow1;

    public final ConstraintLayout layoutRow2;

    public final ConstraintLayout layoutRow3;

    public final ConstraintLayout layoutRow4;

    public final ConstraintLayout layoutRow5;

    public final ConstraintLayout layoutRow6;

    public final ConstraintLayout layoutRow7;

    public final ConstraintLayout layoutRow8;

    public final ConstraintLayout layoutRow9;

    public final TextInputEditTextValidated editTertiary;

    public final TextView textLabel1;

    public final TextView textView3;

    public final View view2;

    public final TextView textValue1;

    public final TextView textValue2;

    public final TextView textValue3;

    public final TextView textValue4;

    public final TextView textValue5;

    public final TextView textValue6;

    public final TextView textValue7;

    public final TextView textValue8;

    public final TextView textValue9;

    public final TextInputLayout textInputLayout;

    public final TextInputLayout textInputLayout2;

    public final TextInputLayout layoutField3;

    public final TextInputLayout layoutField4;

    public final TextInputLayout layoutField5;

    public final TextInputLayout layoutField6;

    public final TextInputLayout layoutField7;

    public final TextInputEditTextValidated editField8;

    public final TextInputEditTextValidated editField9;

    public final TextInputEditTextValidated editExtra1;

    public final TextInputEditTextValidated editExtra2;

    public final TextInputEditTextValidated editExtra3;

    public final TextView textNote;

    public final CustomInputLayoutEditTextWithButtonRight inputWithButtonThree;

    public final TextView textView14;

    public final View view3;

    public final View view4;

    public final View view5;

    public final View view6;

    public final ConstraintLayout constraintLayout11;

    public final View view7;

    public final TabLayout tabLayout;

    public final MaterialButtonToggleGroup materialButtonToggleGroup;

    public final MaterialButtonToggleGroup toggleGroup2;

    public final MaterialButtonToggleGroup toggleGroup3;

    public final MaterialButtonToggleGroup materialButtonToggleGroup4;

    public final MaterialButtonToggleGroup materialButtonToggleGroup5;

    public final MaterialButtonToggleGroup toggleGroup6;

    public final MaterialButtonToggleGroup toggleGroup7;

    public final TextInputEditTextValidated editExtra4;

    public final View view8;

    public final TextView textView15;

    public final View view9;

    public final TextInputEditTextValidated editExtra5;

    public final TextInputEditTextValidated editExtra6;

    public final CardView cardFooter;

    public final TextView textFooterNote;

    /**
     * The constructor never assigns this, so it holds null until something sets it; setViewModel
     * is the declared way to supply it.
     */
    public FragmentVehicleFinancialInfoAddEditViewModel viewModel;

    public abstract void setViewModel(FragmentVehicleFinancialInfoAddEditViewModel viewModel);

    /**
     * Arguments match by position only. The compiler accepts any swap between parameters of the
     * same type, such as two TextInputEditTextValidated or two MaterialButtonToggleGroup values.
     * Such a swap would compile yet wire a field, and the getter that returns it, to the wrong
     * view. No argument is checked for null.
     */
    public FragmentVehicleFinancialInfoAddEditBinding(Object o, View view, int localFieldCount, TextInputEditTextValidated textInputEditTextValidated, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, MaterialButton materialButton8, MaterialButton materialButton9, MaterialButton materialButton10, MaterialButton materialButton11, MaterialButton materialButton12, MaterialButton materialButton13, MaterialButton materialButton14, CardView cardView, ConstraintLayout constraintLayout, TextInputEditTextValidated textInputEditTextValidated2, CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight, CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, TextInputEditTextValidated textInputEditTextValidated3, TextView textView2, TextView textView3, View view2, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, TextInputLayout textInputLayout5, TextInputLayout textInputLayout6, TextInputLayout textInputLayout7, TextInputEditTextValidated textInputEditTextValidated4, TextInputEditTextValidated textInputEditTextValidated5, TextInputEditTextValidated textInputEditTextValidated6, TextInputEditTextValidated textInputEditTextValidated7, TextInputEditTextValidated textInputEditTextValidated8, TextView textView13, CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight3, TextView textView14, View view3, View view4, View view5, View view6, ConstraintLayout constraintLayout11, View view7, TabLayout tabLayout, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButtonToggleGroup materialButtonToggleGroup2, MaterialButtonToggleGroup materialButtonToggleGroup3, MaterialButtonToggleGroup materialButtonToggleGroup4, MaterialButtonToggleGroup materialButtonToggleGroup5, MaterialButtonToggleGroup materialButtonToggleGroup6, MaterialButtonToggleGroup materialButtonToggleGroup7, TextInputEditTextValidated textInputEditTextValidated9, View view8, TextView textView15, View view9, TextInputEditTextValidated textInputEditTextValidated10, TextInputEditTextValidated textInputEditTextValidated11, CardView cardView2, TextView textView16) {
        // Java requires the super call first, so the fields are assigned only after
        // ViewDataBinding has taken the component object, root view and local field count.
        super(o, view, localFieldCount);
        this.editPrimary = textInputEditTextValidated;
        this.textView = textView;
        this.materialButton = materialButton;
        this.materialButton2 = materialButton2;
        // Here parameter and field names part: materialButton3 to materialButton14 go to
        // buttonOption3 to buttonOption14 in order.
        this.buttonOption3 = materialButton3;
        this.buttonOption4 = materialButton4;
        this.buttonOption5 = materialButton5;
        this.buttonOption6 = materialButton6;
        this.buttonOption7 = materialButton7;
        this.buttonOption8 = materialButton8;
        this.buttonOption9 = materialButton9;
        this.buttonOption10 = materialButton10;
        this.buttonOption11 = materialButton11;
        this.buttonOption12 = materialButton12;
        this.buttonOption13 = materialButton13;
        this.buttonOption14 = materialButton14;
        // The first CardView and ConstraintLayout become cardSummary and summaryContainer;
        // getLayoutContent later returns summaryContainer.
        this.cardSummary = cardView;
        this.summaryContainer = constraintLayout;
        this.editSecondary = textInputEditTextValidated2;
        this.inputWithButtonOne = customInputLayoutEditTextWithButtonRight;
        this.inputWithButtonTwo = customInputLayoutEditTextWithButtonRight2;
        // constraintLayout2 to constraintLayout10 fill layoutRow1 to layoutRow9, each field one
        // number below its parameter.
        this.layoutRow1 = constraintLayout2;
        this.layoutRow2 = constraintLayout3;
        this.layoutRow3 = constraintLayout4;
        this.layoutRow4 = constraintLayout5;
        this.layoutRow5 = constraintLayout6;
        this.layoutRow6 = constraintLayout7;
        this.layoutRow7 = constraintLayout8;
        this.layoutRow8 = constraintLayout9;
        this.layoutRow9 = constraintLayout10;
        this.editTertiary = textInputEditTextValidated3;
        this.textLabel1 = textView2;
        this.textView3 = textView3;
        this.view2 = view2;
        // textView4 to textView12 fill textValue1 to textValue9 in order.
        this.textValue1 = textView4;
        this.textValue2 = textView5;
        this.textValue3 = textView6;
        this.textValue4 = textView7;
        this.textValue5 = textView8;
        this.textValue6 = textView9;
        this.textValue7 = textView10;
        this.textValue8 = textView11;
        this.textValue9 = textView12;
        // The first two TextInputLayout parameters keep their names, while textInputLayout3 to
        // textInputLayout7 become layoutField3 to layoutField7.
        this.textInputLayout = textInputLayout;
        this.textInputLayout2 = textInputLayout2;
        this.layoutField3 = textInputLayout3;
        this.layoutField4 = textInputLayout4;
        this.layoutField5 = textInputLayout5;
        this.layoutField6 = textInputLayout6;
        this.layoutField7 = textInputLayout7;
        // textInputEditTextValidated4 to textInputEditTextValidated8 fill editField8, editField9
        // and editExtra1 to editExtra3, in that order.
        this.editField8 = textInputEditTextValidated4;
        this.editField9 = textInputEditTextValidated5;
        this.editExtra1 = textInputEditTextValidated6;
        this.editExtra2 = textInputEditTextValidated7;
        this.editExtra3 = textInputEditTextValidated8;
        this.textNote = textView13;
        this.inputWithButtonThree = customInputLayoutEditTextWithButtonRight3;
        this.textView14 = textView14;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.constraintLayout11 = constraintLayout11;
        this.view7 = view7;
        this.tabLayout = tabLayout;
        this.materialButtonToggleGroup = materialButtonToggleGroup;
        // Toggle groups 2, 3, 6 and 7 are stored as toggleGroupN, while groups 1, 4 and 5 keep the
        // parameter's name.
        this.toggleGroup2 = materialButtonToggleGroup2;
        this.toggleGroup3 = materialButtonToggleGroup3;
        this.materialButtonToggleGroup4 = materialButtonToggleGroup4;
        this.materialButtonToggleGroup5 = materialButtonToggleGroup5;
        this.toggleGroup6 = materialButtonToggleGroup6;
        this.toggleGroup7 = materialButtonToggleGroup7;
        // The last validated inputs, textInputEditTextValidated9 to 11, fill editExtra4 to
        // editExtra6.
        this.editExtra4 = textInputEditTextValidated9;
        this.view8 = view8;
        this.textView15 = textView15;
        this.view9 = view9;
        this.editExtra5 = textInputEditTextValidated10;
        this.editExtra6 = textInputEditTextValidated11;
        this.cardFooter = cardView2;
        this.textFooterNote = textView16;
    }

    // The views under the names the fragment reads.
    public TextInputEditTextValidated getLayoutCostPrice() {
        // Returns editPrimary, the first constructor argument. getLayoutCostPriceInput returns a
        // separate TextInputLayout, layoutField3.
        return editPrimary;
    }

    /**
     * Returns editSecondary, taken from textInputEditTextValidated2.
     */
    public TextInputEditTextValidated getLayoutFinanceCharges() {
        return editSecondary;
    }

    /**
     * Returns editTertiary, taken from textInputEditTextValidated3.
     */
    public TextInputEditTextValidated getLayoutInsurance() {
        return editTertiary;
    }

    /**
     * editField8 and editField9, returned here and by the next getter, come from
     * textInputEditTextValidated4 and 5.
     */
    public TextInputEditTextValidated getLayoutInterest() {
        return editField8;
    }

    public TextInputEditTextValidated getLayoutLeastCost() {
        return editField9;
    }

    /**
     * This getter and the next two return editExtra1 to editExtra3, taken from
     * textInputEditTextValidated6 to 8.
     */
    public TextInputEditTextValidated getLayoutLicensing() {
        return editExtra1;
    }

    public TextInputEditTextValidated getLayoutOther() {
        return editExtra2;
    }

    public TextInputEditTextValidated getLayoutTotalDistance() {
        return editExtra3;
    }

    /**
     * Returns editExtra4, taken from textInputEditTextValidated9.
     */
    public TextInputEditTextValidated getLayoutBusinessDistance() {
        return editExtra4;
    }

    /**
     * editExtra5 and editExtra6, returned here and next, come from textInputEditTextValidated10
     * and 11.
     */
    public TextInputEditTextValidated getLayoutTotalFuel() {
        return editExtra5;
    }

    public TextInputEditTextValidated getLayoutTotalRepair() {
        return editExtra6;
    }

    /**
     * The three input-with-button getters return inputWithButtonOne, Two and Three, filled from
     * the first, second and third CustomInputLayoutEditTextWithButtonRight arguments.
     */
    public CustomInputLayoutEditTextWithButtonRight getLayoutPurchaseDate() {
        return inputWithButtonOne;
    }

    public CustomInputLayoutEditTextWithButtonRight getLayoutDateStart() {
        return inputWithButtonTwo;
    }

    public CustomInputLayoutEditTextWithButtonRight getLayoutDateEnd() {
        return inputWithButtonThree;
    }

    /**
     * The layout getters here and below return layoutField3 to layoutField7 and then
     * textInputLayout and textInputLayout2, which are all TextInputLayout objects distinct from
     * the edit fields returned above.
     */
    public TextInputLayout getLayoutCostPriceInput() {
        return layoutField3;
    }

    public TextInputLayout getLayoutFinanceChargesInput() {
        return layoutField4;
    }

    public TextInputLayout getLayoutInsuranceInput() {
        return layoutField5;
    }

    public TextInputLayout getLayoutInterestInput() {
        return layoutField6;
    }

    public TextInputLayout getLayoutLeaseCostInput() {
        return layoutField7;
    }

    public TextInputLayout getLayoutLicensingInput() {
        return textInputLayout;
    }

    public TextInputLayout getLayoutOtherInput() {
        return textInputLayout2;
    }

    /**
     * Returns toggleGroup2, the second MaterialButtonToggleGroup argument.
     */
    public MaterialButtonToggleGroup getLayoutToggleOwnLease() {
        return toggleGroup2;
    }

    /**
     * Returns toggleGroup3, the third MaterialButtonToggleGroup argument.
     */
    public MaterialButtonToggleGroup getLayoutToggleIncomeSource() {
        return toggleGroup3;
    }

    /**
     * toggleGroup6 and toggleGroup7, returned here and next, are the sixth and seventh
     * toggle-group arguments.
     */
    public MaterialButtonToggleGroup getLayoutToggleAllowanceReceived() {
        return toggleGroup6;
    }

    public MaterialButtonToggleGroup getLayoutToggleTotalDistanceSource() {
        return toggleGroup7;
    }

    /**
     * Returns the first toggle-group argument, stored under its parameter name
     * materialButtonToggleGroup.
     */
    public MaterialButtonToggleGroup getLayoutToggleBusinessDistanceSource() {
        return materialButtonToggleGroup;
    }

    /**
     * The fourth and fifth toggle-group arguments are returned here and by getLayoutToggleRepair.
     */
    public MaterialButtonToggleGroup getLayoutToggleFuel() {
        return materialButtonToggleGroup4;
    }

    public MaterialButtonToggleGroup getLayoutToggleRepair() {
        return materialButtonToggleGroup5;
    }

    /**
     * Returns textView, the second constructor argument, which is distinct from textView3 returned
     * by the next getter.
     */
    public TextView getLayoutTotalDistanceHeading() {
        return textView;
    }

    public TextView getLayoutBusinessDistanceHeading() {
        return textView3;
    }

    /**
     * textView14 and textView15 both keep their parameter names; this getter and
     * getLayoutRepairHeading return them.
     */
    public TextView getLayoutFuelHeading() {
        return textView14;
    }

    public TextView getLayoutRepairHeading() {
        return textView15;
    }

    /**
     * Returns summaryContainer, the first ConstraintLayout argument, not one of the layoutRow
     * fields.
     */
    public ConstraintLayout getLayoutContent() {
        return summaryContainer;
    }

    /**
     * Returns view2, the first plain View argument after the label text views.
     */
    public View getLayoutTabPositionView() {
        return view2;
    }

    public TabLayout getLayoutTabs() {
        return tabLayout;
    }

    /**
     * Returns constraintLayout11, the last ConstraintLayout argument, which keeps its parameter
     * name.
     */
    public ConstraintLayout getLayoutTabsHolder() {
        return constraintLayout11;
    }
}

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

/**
 * Exposes the views of the vehicle financial info add/edit layout as final fields fixed at
 * construction. Only viewModel changes afterwards, through an implementation of setViewModel.
 */
public abstract class FragmentVehicleFinancialInfoAddEditBinding extends ViewDataBinding {

    public final TextInputEditTextValidated textInputEditTextValidated;

    public final TextView textView;

    /**
     * The numeric suffixes on these fourteen buttons follow constructor parameter position only.
     */
    public final MaterialButton materialButton;

    public final MaterialButton materialButton2;

    public final MaterialButton materialButton3;

    public final MaterialButton materialButton4;

    public final MaterialButton materialButton5;

    public final MaterialButton materialButton6;

    public final MaterialButton materialButton7;

    public final MaterialButton materialButton8;

    public final MaterialButton materialButton9;

    public final MaterialButton materialButton10;

    public final MaterialButton materialButton11;

    public final MaterialButton materialButton12;

    public final MaterialButton materialButton13;

    public final MaterialButton materialButton14;

    public final CardView cardView;

    public final ConstraintLayout constraintLayout;

    public final TextInputEditTextValidated textInputEditTextValidated2;

    public final CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight;

    public final CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight2;

    public final ConstraintLayout constraintLayout2;

    public final ConstraintLayout constraintLayout3;

    public final ConstraintLayout constraintLayout4;

    public final ConstraintLayout constraintLayout5;

    public final ConstraintLayout constraintLayout6;

    public final ConstraintLayout constraintLayout7;

    public final ConstraintLayout constraintLayout8;

    public final ConstraintLayout constraintLayout9;

    public final ConstraintLayout constraintLayout10;

    public final TextInputEditTextValidated textInputEditTextValidated3;

    public final TextView textView2;

    public final TextView textView3;

    /**
     * The constructor's view parameter is the root handed to super and is not kept as a field. The
     * plain View fields run from view2 to view9.
     */
    public final View view2;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView12;

    public final TextInputLayout textInputLayout;

    public final TextInputLayout textInputLayout2;

    public final TextInputLayout textInputLayout3;

    public final TextInputLayout textInputLayout4;

    public final TextInputLayout textInputLayout5;

    public final TextInputLayout textInputLayout6;

    public final TextInputLayout textInputLayout7;

    public final TextInputEditTextValidated textInputEditTextValidated4;

    public final TextInputEditTextValidated textInputEditTextValidated5;

    public final TextInputEditTextValidated textInputEditTextValidated6;

    public final TextInputEditTextValidated textInputEditTextValidated7;

    public final TextInputEditTextValidated textInputEditTextValidated8;

    public final TextView textView13;

    public final CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight3;

    public final TextView textView14;

    public final View view3;

    public final View view4;

    public final View view5;

    public final View view6;

    public final ConstraintLayout constraintLayout11;

    public final View view7;

    public final TabLayout tabLayout;

    /**
     * The seven toggle groups are likewise told apart only by their position in the constructor.
     */
    public final MaterialButtonToggleGroup materialButtonToggleGroup;

    public final MaterialButtonToggleGroup materialButtonToggleGroup2;

    public final MaterialButtonToggleGroup materialButtonToggleGroup3;

    public final MaterialButtonToggleGroup materialButtonToggleGroup4;

    public final MaterialButtonToggleGroup materialButtonToggleGroup5;

    public final MaterialButtonToggleGroup materialButtonToggleGroup6;

    public final MaterialButtonToggleGroup materialButtonToggleGroup7;

    public final TextInputEditTextValidated textInputEditTextValidated9;

    public final View view8;

    public final TextView textView15;

    public final View view9;

    public final TextInputEditTextValidated textInputEditTextValidated10;

    public final TextInputEditTextValidated textInputEditTextValidated11;

    public final CardView cardView2;

    public final TextView textView16;

    /**
     * Stays null until setViewModel assigns it; nothing in this class sets it.
     */
    public FragmentVehicleFinancialInfoAddEditViewModel viewModel;

    public abstract void setViewModel(FragmentVehicleFinancialInfoAddEditViewModel viewModel);

    /**
     * Parameters are not grouped by type; for example, textInputEditTextValidated3 sits between
     * constraintLayout10 and textView2. Many arguments share a type, so a swapped pair still
     * compiles but stores the wrong view in each field. Callers must keep exactly this order.
     */
    public FragmentVehicleFinancialInfoAddEditBinding(Object o, View view, int localFieldCount, TextInputEditTextValidated textInputEditTextValidated, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, MaterialButton materialButton8, MaterialButton materialButton9, MaterialButton materialButton10, MaterialButton materialButton11, MaterialButton materialButton12, MaterialButton materialButton13, MaterialButton materialButton14, CardView cardView, ConstraintLayout constraintLayout, TextInputEditTextValidated textInputEditTextValidated2, CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight, CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight2, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, TextInputEditTextValidated textInputEditTextValidated3, TextView textView2, TextView textView3, View view2, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, TextInputLayout textInputLayout5, TextInputLayout textInputLayout6, TextInputLayout textInputLayout7, TextInputEditTextValidated textInputEditTextValidated4, TextInputEditTextValidated textInputEditTextValidated5, TextInputEditTextValidated textInputEditTextValidated6, TextInputEditTextValidated textInputEditTextValidated7, TextInputEditTextValidated textInputEditTextValidated8, TextView textView13, CustomInputLayoutEditTextWithButtonRight customInputLayoutEditTextWithButtonRight3, TextView textView14, View view3, View view4, View view5, View view6, ConstraintLayout constraintLayout11, View view7, TabLayout tabLayout, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButtonToggleGroup materialButtonToggleGroup2, MaterialButtonToggleGroup materialButtonToggleGroup3, MaterialButtonToggleGroup materialButtonToggleGroup4, MaterialButtonToggleGroup materialButtonToggleGroup5, MaterialButtonToggleGroup materialButtonToggleGroup6, MaterialButtonToggleGroup materialButtonToggleGroup7, TextInputEditTextValidated textInputEditTextValidated9, View view8, TextView textView15, View view9, TextInputEditTextValidated textInputEditTextValidated10, TextInputEditTextValidated textInputEditTextValidated11, CardView cardView2, TextView textView16) {
        super(o, view, localFieldCount);
        this.textInputEditTextValidated = textInputEditTextValidated;
        this.textView = textView;
        this.materialButton = materialButton;
        this.materialButton2 = materialButton2;
        this.materialButton3 = materialButton3;
        this.materialButton4 = materialButton4;
        this.materialButton5 = materialButton5;
        this.materialButton6 = materialButton6;
        this.materialButton7 = materialButton7;
        this.materialButton8 = materialButton8;
        this.materialButton9 = materialButton9;
        this.materialButton10 = materialButton10;
        this.materialButton11 = materialButton11;
        this.materialButton12 = materialButton12;
        this.materialButton13 = materialButton13;
        this.materialButton14 = materialButton14;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.textInputEditTextValidated2 = textInputEditTextValidated2;
        this.customInputLayoutEditTextWithButtonRight = customInputLayoutEditTextWithButtonRight;
        this.customInputLayoutEditTextWithButtonRight2 = customInputLayoutEditTextWithButtonRight2;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.textInputEditTextValidated3 = textInputEditTextValidated3;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.view2 = view2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textInputLayout = textInputLayout;
        this.textInputLayout2 = textInputLayout2;
        this.textInputLayout3 = textInputLayout3;
        this.textInputLayout4 = textInputLayout4;
        this.textInputLayout5 = textInputLayout5;
        this.textInputLayout6 = textInputLayout6;
        this.textInputLayout7 = textInputLayout7;
        this.textInputEditTextValidated4 = textInputEditTextValidated4;
        this.textInputEditTextValidated5 = textInputEditTextValidated5;
        this.textInputEditTextValidated6 = textInputEditTextValidated6;
        this.textInputEditTextValidated7 = textInputEditTextValidated7;
        this.textInputEditTextValidated8 = textInputEditTextValidated8;
        this.textView13 = textView13;
        this.customInputLayoutEditTextWithButtonRight3 = customInputLayoutEditTextWithButtonRight3;
        this.textView14 = textView14;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.constraintLayout11 = constraintLayout11;
        this.view7 = view7;
        this.tabLayout = tabLayout;
        this.materialButtonToggleGroup = materialButtonToggleGroup;
        this.materialButtonToggleGroup2 = materialButtonToggleGroup2;
        this.materialButtonToggleGroup3 = materialButtonToggleGroup3;
        this.materialButtonToggleGroup4 = materialButtonToggleGroup4;
        this.materialButtonToggleGroup5 = materialButtonToggleGroup5;
        this.materialButtonToggleGroup6 = materialButtonToggleGroup6;
        this.materialButtonToggleGroup7 = materialButtonToggleGroup7;
        this.textInputEditTextValidated9 = textInputEditTextValidated9;
        this.view8 = view8;
        this.textView15 = textView15;
        this.view9 = view9;
        this.textInputEditTextValidated10 = textInputEditTextValidated10;
        this.textInputEditTextValidated11 = textInputEditTextValidated11;
        this.cardView2 = cardView2;
        this.textView16 = textView16;
    }
}

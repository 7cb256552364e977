/*
 * Declares the view fields of a report export screen and its view model variable, and leaves
 * setViewModel to a concrete subclass. The constructor only passes the binding component, root and
 * local field count to the base class and copies the ten views into final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportExportViewModel;

public abstract class FragmentReportExportBinding extends ViewDataBinding {

    public final TextView etAmount;

    public final CustomInputLayoutEditTextWithDropdownLeft etCurrencyOut;

    public final CustomInputLayoutEditTextWithButtonRight etCurrencyRate;

    public final TextView etDateIn;

    public final CustomInputLayoutEditTextWithButtonRight etFrom;

    public final CustomInputLayoutEditTextWithDropdownLeft etTo;

    public final CustomInputLayoutEditTextWithDropdownLeft labelTo;

    public final LinearLayoutCompat llFirst;

    public final LinearLayoutCompat llSecond;

    public final LinearLayoutCompat llThird;

    /**
     * Not assigned in this class; the setViewModel a subclass provides decides how it is stored.
     */
    public FragmentReportExportViewModel mViewModel;

    public FragmentReportExportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , CustomInputLayoutEditTextWithDropdownLeft formatDropdown
        , CustomInputLayoutEditTextWithButtonRight amountInput
        , TextView currencyText
        , CustomInputLayoutEditTextWithButtonRight currencyInput
        , CustomInputLayoutEditTextWithDropdownLeft startDateInput
        , CustomInputLayoutEditTextWithDropdownLeft endDateInput
        , LinearLayoutCompat firstOptionsLayout
        , LinearLayoutCompat secondOptionsLayout
        , LinearLayoutCompat thirdOptionsLayout
    ) {
        // Parameters are stored by position, not by name. titleText lands in etAmount,
        // formatDropdown in etCurrencyOut and amountInput in etCurrencyRate, and so on down to
        // thirdOptionsLayout in llThird. Callers must pass views in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.etAmount = titleText;
        this.etCurrencyOut = formatDropdown;
        this.etCurrencyRate = amountInput;
        this.etDateIn = currencyText;
        this.etFrom = currencyInput;
        this.etTo = startDateInput;
        this.labelTo = endDateInput;
        this.llFirst = firstOptionsLayout;
        this.llSecond = secondOptionsLayout;
        this.llThird = thirdOptionsLayout;
    }

    public abstract void setViewModel(FragmentReportExportViewModel viewModel);

}

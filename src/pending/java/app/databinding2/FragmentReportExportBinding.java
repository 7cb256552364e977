package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithButtonRight;
import za.co.elrebex.triplogbookandroid.custom.CustomInputLayoutEditTextWithDropdownLeft;
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportExportViewModel;

/**
 * Base binding for the report export layout. It holds its views and view model; a subclass
 * implements setViewModel and applies the values.
 */
public abstract class FragmentReportExportBinding extends ViewDataBinding {

    public final TextView titleText;

    public final CustomInputLayoutEditTextWithDropdownLeft formatDropdown;

    /**
     * amountInput and currencyInput share one custom input type, as do formatDropdown and the two
     * date inputs.
     */
    public final CustomInputLayoutEditTextWithButtonRight amountInput;

    public final TextView currencyText;

    public final CustomInputLayoutEditTextWithButtonRight currencyInput;

    public final CustomInputLayoutEditTextWithDropdownLeft startDateInput;

    public final CustomInputLayoutEditTextWithDropdownLeft endDateInput;

    public final LinearLayoutCompat firstOptionsLayout;

    public final LinearLayoutCompat secondOptionsLayout;

    public final LinearLayoutCompat thirdOptionsLayout;

    public FragmentReportExportViewModel viewModel;

    /**
     * Views are passed in constructor order; swapping two arguments of the same type would bind
     * the wrong view without a compile error.
     */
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
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.formatDropdown = formatDropdown;
        this.amountInput = amountInput;
        this.currencyText = currencyText;
        this.currencyInput = currencyInput;
        this.startDateInput = startDateInput;
        this.endDateInput = endDateInput;
        this.firstOptionsLayout = firstOptionsLayout;
        this.secondOptionsLayout = secondOptionsLayout;
        this.thirdOptionsLayout = thirdOptionsLayout;
    }

    public abstract void setViewModel(FragmentReportExportViewModel viewModel);

}

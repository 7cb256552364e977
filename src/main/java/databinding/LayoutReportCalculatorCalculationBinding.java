package databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import viewmodel.CalculationViewModel;

/**
 * Base type for the calculation page of the report calculator: the stack its calculation cards
 * are added to, and the view model.
 */
public abstract class LayoutReportCalculatorCalculationBinding extends ViewDataBinding {
    public final LinearLayoutCompat layoutCalculationStack;
    public CalculationViewModel mViewModel;

    public LayoutReportCalculatorCalculationBinding(Object component, View root, int localFields,
            LinearLayoutCompat layoutCalculationStack) {
        super(component, root, localFields);
        this.layoutCalculationStack = layoutCalculationStack;
    }

    public abstract void setViewModel(CalculationViewModel viewModel);
}

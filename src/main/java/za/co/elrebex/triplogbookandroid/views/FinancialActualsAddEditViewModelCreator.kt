package za.co.elrebex.triplogbookandroid.views

import androidx.fragment.app.FragmentActivity
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorFinancialActualsAddEditViewModel

/**
 * Creates the view model for the financial actuals editor.
 *
 * @property activity parent activity.
 */
internal class FinancialActualsAddEditViewModelCreator(private val activity: FragmentActivity) : () -> FragmentReportCalculatorFinancialActualsAddEditViewModel {
    @Override
    override fun invoke(): FragmentReportCalculatorFinancialActualsAddEditViewModel {
        // Built from the activity's application rather than the activity, so the view model keeps
        // no activity reference.
        return FragmentReportCalculatorFinancialActualsAddEditViewModel(activity.application)
    }
}

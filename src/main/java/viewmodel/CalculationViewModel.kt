package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentReportCalculatorChildViewModel

/** View model of the calculator's calculation page: the calculator's title over its result. */
class CalculationViewModel(app: Application) : FragmentReportCalculatorChildViewModel(app) {

    override val logTag: String
        get() = "CalculationViewModel"

    val reportTitle = MutableLiveData<String>()

    fun setReportTitle(title: String?) {
        reportTitle.value = title ?: ""
    }
}

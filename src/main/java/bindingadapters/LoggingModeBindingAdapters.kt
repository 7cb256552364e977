package bindingadapters

import android.view.View
import za.co.elrebex.triplogbookandroid.customviews.EnumViewLoggingModeFeatureStackType
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeFeatureStack
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeTriggerSummaryStack
import za.co.elrebex.triplogbookandroid.customviews.ViewLoggingModeVehicleDefaultStack
import za.co.elrebex.triplogbookandroid.models.AppSetupVehicle
import za.co.elrebex.triplogbookandroid.models.LoggingMode
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentQuickSelectLoggingModeViewModel

/** Fills the logging mode card's feature bars and vehicle lists and hands their taps to the view model. */
object LoggingModeBindingAdapters {

    @JvmStatic
    fun bindFeatureStack(view: ViewLoggingModeFeatureStack, key: String?, type: EnumViewLoggingModeFeatureStackType?, viewModel: FragmentQuickSelectLoggingModeViewModel?, expanded: Boolean?) {
        view.visibility = if (expanded == false) View.GONE else View.VISIBLE
        // The Places trigger is offered among the automatic triggers only where it may be used.
        view.populate(key, type, viewModel?.isPlacesTriggerAllowed() ?: false)
        viewModel?.let { view.setDelegate(it) }
    }

    @JvmStatic
    fun bindVehicleDefaultStack(view: ViewLoggingModeVehicleDefaultStack, vehicles: List<AppSetupVehicle>?, viewModel: FragmentQuickSelectLoggingModeViewModel?) {
        view.setData(vehicles ?: emptyList())
        viewModel?.let { view.setDelegate(it) }
    }

    @JvmStatic
    fun bindTriggerSummaryStack(view: ViewLoggingModeTriggerSummaryStack, loggingMode: LoggingMode?, viewModel: FragmentQuickSelectLoggingModeViewModel?) {
        loggingMode?.let { view.setData(it) }
        viewModel?.let { view.setDelegate(it) }
    }
}

/*
 * Shows the dialog for choosing the default vehicle used for automatic place logging. When vehicle
 * choices exist, it shows a picker with the selectable items and the current selection
 * preselected. Its message names one vehicle that has this trigger name and another that shares
 * it, and CHOOSE runs VehicleDefaultForAutoPlacesOkAction1 with the trip trigger. When choices are
 * null, it shows a single-button automation message whose OK runs
 * VehicleDefaultForAutoPlacesOkAction2.
 */
package za.co.elrebex.triplogbookandroid.setup

import android.content.Context
import androidx.fragment.app.Fragment
import app.model2.ListOfVehiclesForDefaultLoggingMode
import app.model2.SetupChangeTripTrigger
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

/**
 * Runs as a suspend call, for example instance(). Both branches take the context from
 * SetupManager.contextOf.
 */
internal class SetupManagerVehicleDefaultForAutoPlacesSelect1(private val vehicleChoices:ListOfVehiclesForDefaultLoggingMode?, private val setupManager:SetupManager, private val fragment:Fragment, private val fromSetup:Boolean,private val tripTrigger:SetupChangeTripTrigger){suspend operator fun invoke(){if (vehicleChoices!=null){val okAction= VehicleDefaultForAutoPlacesOkAction1(fromSetup, setupManager, tripTrigger)
val oneVehicleName= vehicleChoices.getOneVehicleWithThisTriggerName()
val otherVehicleName= vehicleChoices.getAnyOtherVehicleWithSameTriggerName()
val applicationContext: Context =SetupManager.contextOf(setupManager).applicationContext
// The application context builds the message, while the icon is resolved from the manager's own
// context.
LibraryDialogsAlertCustom01Helper.showPickerSpannableFragmentDialog("Choose Default Vehicle", null, ProjectConstants.buildChooseVehicleMessage(oneVehicleName,otherVehicleName,applicationContext), fragment, true, ProjectGeneralHelper.getDrawable(SetupManager.contextOf(setupManager), R.drawable.ic_category_black_24dp), vehicleChoices.getItemsToChooseFrom(), vehicleChoices.getSelectedItemId(), "CHOOSE", okAction, false, false, 25)}else{val okAction= VehicleDefaultForAutoPlacesOkAction2(fromSetup, setupManager)
val applicationContext: Context =SetupManager.contextOf(setupManager).applicationContext

// This path passes no trip trigger to its action.
LibraryDialogsAlertCustom01Helper.showOneActionPositionFragmentDialog("Choose Default Vehicle", ProjectConstants.buildAutomateMessage("Automate your Trip Logging", applicationContext), fragment, true, ProjectGeneralHelper.getDrawable(SetupManager.contextOf(setupManager), R.drawable.ic_category_black_24dp), "OK", okAction)}}}

/*
 * Shows an OK-only dialog titled "No Choice Made" that adds a retry prompt after the given
 * message. The setup manager is used only to look up the error icon.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

internal class SetupManagerVehicleDefaultSelectionFailed1(private val message:String, private val fragment:Fragment, private val setupManager:SetupManager){suspend operator fun invoke(){LibraryDialogsAlertCustom01Helper.showOkFragmentDialog("No Choice Made", message+"\n\nPlease try again.", fragment, true, ProjectGeneralHelper.getDrawable(SetupManager.contextOf(setupManager), R.drawable.ic_error_black_24dp))}}

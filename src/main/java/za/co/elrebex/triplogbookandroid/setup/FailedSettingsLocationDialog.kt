/*
 * Shows a location-failure alert with the setup guidance icon and two buttons. SETTINGS opens the
 * device location settings from the fragment's activity.
 */
package za.co.elrebex.triplogbookandroid.setup

import androidx.fragment.app.Fragment
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

fun showFailedSettingsLocationDialog(title: String, messageText: String, fragment: Fragment, manager: SetupManager, setupGuidanceIconResID: Int) {
    // The OK button is given no listener, so it runs no setup code.
    LibraryDialogsAlertCustom01Helper.showTwoActionPositionFragmentDialog(
        title,
        messageText,
        fragment,
        true,
        ProjectGeneralHelper.getDrawable(getManagerContext(manager).applicationContext, setupGuidanceIconResID),
        "SETTINGS",
        {
            // requireActivity throws if the fragment is no longer attached when the button is
            // tapped.
            getLocationSettingsHelper(manager).openLocationSettings(fragment.requireActivity())
        },
        button2Caption = "OK",
        button2Listener = null
    )
}

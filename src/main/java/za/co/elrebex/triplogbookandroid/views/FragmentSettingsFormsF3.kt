package za.co.elrebex.triplogbookandroid.views

import android.app.Activity
import androidx.fragment.app.Fragment
import za.co.elrebex.triplogbookandroid.location.LocationPermissionHelper

/**
 * The denied-location dialog in the form the settings screen shows it: onDismiss runs when the
 * user cancels, onDenied just before the app settings open.
 */
fun LocationPermissionHelper.showLocationPermissionDeniedCustomised(
    onBackground: Boolean, whileDoingWhatMessageVerySpecific: String, causedByManualTrigger: Boolean,
    fromActivity: Activity?, fragment: Fragment, altActionText: String, onCancel: (() -> Unit)?,
    settingsIsPositive: Boolean, largeImage: Boolean, onDismiss: (() -> Unit)?, onDenied: (() -> Unit)?
) = showLocationPermissionDeniedCustomised(
    onBackground, whileDoingWhatMessageVerySpecific, causedByManualTrigger, fromActivity, fragment, altActionText,
    if (onCancel == null && onDismiss == null) null else { { onCancel?.invoke(); onDismiss?.invoke() } },
    settingsIsPositive, largeImage, null, null, onDenied
)

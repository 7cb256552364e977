package app.alerts

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import java.util.Locale
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertDialogCustomWindowPosition

/**
 * The rate-range dialog in the form the rate control opens it: a cancel button on the left and
 * the confirming button on the right, which hands back the range's end and its rate.
 * [buttonOneText] names a middle button this dialog doesn't have.
 */
fun AlertDialogs.showRpduRangeAlert(
    title: String,
    subtitle: String,
    fragment: Fragment?,
    isEnabled: Boolean,
    image: Drawable?,
    buttonLeftText: String,
    buttonOneText: String?,
    buttonTwoText: String,
    ok: (Double, Double) -> Unit,
    autoDismiss: Boolean,
    customWindowPosition: LibraryDialogsAlertDialogCustomWindowPosition,
    rangeEndValueFromPreviousRange: Double,
    distanceUnit: String,
    locale: Locale,
    isFirstRange: Boolean
) = showRpduRangeAlert(
    title, subtitle, fragment, image != null, image, buttonLeftText, null, true, buttonTwoText, ok, isEnabled,
    autoDismiss, customWindowPosition, rangeEndValueFromPreviousRange, distanceUnit, locale, isFirstRange
)

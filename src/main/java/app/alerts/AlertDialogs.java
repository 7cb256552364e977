/*
 * Shows two kinds of custom dialog from a fragment. One is an odometer dialog with a value, a
 * limit and a validation message. The other is a range dialog with an end range, a distance unit
 * and a currency locale. Each show method copies its arguments onto a new alert object, creates
 * the Dialog and shows it at once. The two $default methods take a bit mask, swap chosen arguments
 * for fixed defaults and then delegate.
 */
package app.alerts;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertDialogCustomWindowPosition;
import za.co.elrebex.triplogbookandroid.alerts.AlertCustom01Odometer;
import za.co.elrebex.triplogbookandroid.alerts.AlertCustom01RPDURange;

public final class AlertDialogs {
    public static final AlertDialogs INSTANCE = new AlertDialogs();

    /**
     * Each set bit in mask replaces one argument with a default: 64 gives a null top-left action,
     * 128 turns topLeftDisabled off, 512 gives a null top-right action, 1024 turns
     * topRightDisabled off, 32768 gives the Default position and 65536 turns cancelable off. For
     * example, mask 32832 (64 + 32768) drops the top-left action and uses Default, leaving the
     * rest as passed.
     */
    public static void showOdometerAlertDefaults$default(AlertDialogs alertDialogs, String title, String message, Fragment fragment, boolean showTopImage, Drawable drawable, String actionOneText, Function1 topLeftAction, boolean topLeftDisabled, String actionTwoText, Function1 topRightAction, boolean topRightDisabled, double value, double limitValue, String odoHeadingPlaceholderAboveOdoText, String errorMessageWhenValidationFails, LibraryDialogsAlertDialogCustomWindowPosition alertPosition, boolean cancelable, int mask, Object marker) {
        alertDialogs.showOdometerAlert(title, message, fragment, showTopImage, drawable, actionOneText, (mask & 64) != 0 ? null : topLeftAction, (mask & 128) != 0 ? false : topLeftDisabled, actionTwoText, (mask & 512) != 0 ? null : topRightAction, (mask & 1024) != 0 ? false : topRightDisabled, value, limitValue, odoHeadingPlaceholderAboveOdoText, errorMessageWhenValidationFails, (32768 & mask) != 0 ? LibraryDialogsAlertDialogCustomWindowPosition.Default : alertPosition, (mask & 65536) != 0 ? false : cancelable);
    }

    /**
     * Mask bits here: 64 gives a null top-left action, 128 hides the top-left button, 1024 hides
     * the top-right button, 2048 turns cancelable off and 4096 gives the Top position. Every other
     * argument, including topRightAction, passes through unchanged.
     */
    public static void showRpduRangeAlertDefaults$default(AlertDialogs alertDialogs, String title, String message, Fragment fragment, boolean showTopImage, Drawable drawable, String actionOneText, Function2 topLeftAction, boolean showTopLeft, String actionTwoText, Function2 topRightAction, boolean showTopRight, boolean cancelable, LibraryDialogsAlertDialogCustomWindowPosition alertPosition, double endRange, String distanceUnit, Locale currencyLocale, boolean rangeRequired, int mask, Object marker) {
        alertDialogs.showRpduRangeAlert(title, message, fragment, showTopImage, drawable, actionOneText, (mask & 64) != 0 ? null : topLeftAction, (mask & 128) != 0 ? false : showTopLeft, actionTwoText, topRightAction, (mask & 1024) != 0 ? false : showTopRight, (mask & 2048) != 0 ? false : cancelable, (mask & 4096) != 0 ? LibraryDialogsAlertDialogCustomWindowPosition.Top : alertPosition, endRange, distanceUnit, currencyLocale, rangeRequired);
    }

    public final void showOdometerAlert(String title, String message, Fragment fragment, boolean showTopImage, Drawable drawable, String actionOneText, Function1 topLeftAction, boolean topLeftDisabled, String actionTwoText, Function1 topRightAction, boolean topRightDisabled, double value, double limitValue, String odoHeadingPlaceholderAboveOdoText, String errorMessageWhenValidationFails, LibraryDialogsAlertDialogCustomWindowPosition alertPosition, boolean cancelable) {
        // Returns without showing anything when there is no fragment or it has no activity. This
        // check must come before requireContext, which throws when the fragment is not attached to
        // a context.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Context context = fragment.requireContext();
        AlertCustom01Odometer alert = new AlertCustom01Odometer(context);
        alert.getHeadingTextView().setText(title);
        alert.getMessageTextView().setText(message);
        // The image shows only when the flag is true and a drawable exists; in any other case it
        // is hidden.
        if (showTopImage && drawable != null) {
            alert.getTopImageView().setImageDrawable(drawable);
        } else {
            alert.hideTopImage();
        }
        alert.setHeading(odoHeadingPlaceholderAboveOdoText);
        alert.setValue(value);
        // The limit and the message for failed validation are set together in one call.
        alert.setLimitValue(limitValue, errorMessageWhenValidationFails);
        alert.setTopLeftDisabled(topLeftDisabled);
        alert.setTopRightDisabled(topRightDisabled);
        alert.getButtonTopLeft().setText(actionOneText);
        alert.getButtonTopRight().setText(actionTwoText);
        // The callbacks take one argument here, while the range dialog's callbacks take two.
        alert.showTopLeftButton(topLeftAction);
        alert.showTopRightButton(topRightAction);
        alert.setWindowPosition(alertPosition);
        alert.setCancelable(cancelable);
        // create() builds the Dialog from everything set above, so every setter must run before
        // it. Outside-touch cancelling can only be set on the built dialog, and it follows the
        // same cancelable flag.
        Dialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * Follows the same guard, build, create and show order as showOdometerAlert, but with range,
     * unit, locale and required-range settings.
     */
    public final void showRpduRangeAlert(String title, String message, Fragment fragment, boolean showTopImage, Drawable drawable, String actionOneText, Function2 topLeftAction, boolean showTopLeft, String actionTwoText, Function2 topRightAction, boolean showTopRight, boolean cancelable, LibraryDialogsAlertDialogCustomWindowPosition alertPosition, double endRange, String distanceUnit, Locale currencyLocale, boolean rangeRequired) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Context context = fragment.requireContext();
        AlertCustom01RPDURange alert = new AlertCustom01RPDURange(context);
        alert.getHeading().setText(title);
        alert.getMessage().setText(message);
        if (showTopImage && drawable != null) {
            alert.getTopImage().setImageDrawable(drawable);
        } else {
            alert.hideTopImage();
        }
        alert.getTopLeftButton().setText(actionOneText);
        alert.getTopRightButton().setText(actionTwoText);
        // Visibility and callback go in one call per button, unlike the odometer dialog, which
        // sets disabled flags separately.
        alert.showTopLeftButton(showTopLeft, topLeftAction);
        alert.showTopRightButton(showTopRight, topRightAction);
        alert.setEndRange(endRange);
        alert.setUnit(distanceUnit);
        alert.setLocale(currencyLocale);
        alert.setRangeRequired(rangeRequired);
        alert.setCancelable(cancelable);
        alert.setWindowPosition(alertPosition);
        Dialog dialog = alert.create();
        // The outside-touch setting again mirrors cancelable and is applied after create(), as in
        // the odometer dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}

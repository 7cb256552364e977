/*
 * Shows Material alert dialogs on an activity, each non-cancelable so only a button closes it.
 * Every show method rejects null text or listener arguments, does nothing when the activity is
 * null, passes a theme resource to the builder when one is given, then builds and shows the dialog
 * at once. The static click helpers serve as button handlers: one cancels, one dismisses, and one
 * cancels and then runs an optional callback.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public final class AlertHelper {
    /**
     * Shared instance; the class keeps no state, so one instance serves all callers.
     */
    public static final AlertHelper INSTANCE = new AlertHelper();

    /**
     * cancel also fires the dialog's cancel listener before closing it, unlike dismiss.
     */
    public static final void onCancelClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public static final void onDismissClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Cancels before running the callback, so the callback runs with the dialog already closing; a
     * null callback only cancels.
     */
    public static final void onCancelWithCallback(Function0 function0, DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * num, when non-null, is the theme resource handed to the builder; the single button cancels
     * the dialog.
     */
    public final void showAlert(Activity activity, Integer num, String alertTitle, String alertMessage, String buttonTitle) {
        Intrinsics.checkNotNullParameter(alertTitle, "alertTitle");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        Intrinsics.checkNotNullParameter(buttonTitle, "buttonTitle");
        // A null activity shows nothing and raises no error.
        if (activity != null) {
            MaterialAlertDialogBuilder builder;
            if (num != null) {
                int intValue = num.intValue();
                builder = new MaterialAlertDialogBuilder(activity, intValue);
            } else {
                builder = new MaterialAlertDialogBuilder(activity);
            }
            builder.setTitle(alertTitle);
            // setCancelable(false) blocks back presses and outside taps, leaving the button as the
            // only way to close.
            builder.setMessage(alertMessage).setCancelable(false).setPositiveButton(buttonTitle, (dialogInterface, i) -> AlertHelper.onCancelClick(dialogInterface, i));
            Dialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            create.show();
        }
    }

    /**
     * Shows two fixed-label buttons: the positive one only dismisses, while the negative one
     * cancels and then runs function0.
     */
    public final void showAlertWithCallback(Activity activity, Integer num, String alertTitle, String alertMessage, Function0 function0) {
        Intrinsics.checkNotNullParameter(alertTitle, "alertTitle");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        if (activity != null) {
            MaterialAlertDialogBuilder builder;
            if (num != null) {
                int intValue = num.intValue();
                builder = new MaterialAlertDialogBuilder(activity, intValue);
            } else {
                builder = new MaterialAlertDialogBuilder(activity);
            }
            builder.setTitle(alertTitle);
            DialogInterface.OnClickListener cancelListener = (dialogInterface, i) -> onCancelWithCallback(function0, dialogInterface, i);
            builder.setMessage(alertMessage).setCancelable(false).setPositiveButton("OK", (dialogInterface, i) -> onDismissClick(dialogInterface, i)).setNegativeButton("EMAIL", cancelListener);
            Dialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            create.show();
        }
    }

    /**
     * The caller's listener takes the place of a close handler; Android's AlertDialog still closes
     * itself after a button click.
     */
    public final void showAlertWithListener(Activity activity, Integer num, String alertTitle, String alertMessage, String buttonTitle, DialogInterface.OnClickListener actionClickListener) {
        Intrinsics.checkNotNullParameter(alertTitle, "alertTitle");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        Intrinsics.checkNotNullParameter(buttonTitle, "buttonTitle");
        Intrinsics.checkNotNullParameter(actionClickListener, "actionClickListener");
        if (activity != null) {
            MaterialAlertDialogBuilder builder;
            if (num != null) {
                int intValue = num.intValue();
                builder = new MaterialAlertDialogBuilder(activity, intValue);
            } else {
                builder = new MaterialAlertDialogBuilder(activity);
            }
            builder.setTitle(alertTitle);
            builder.setMessage(alertMessage).setCancelable(false).setPositiveButton(buttonTitle, actionClickListener);
            Dialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            create.show();
        }
    }

    /**
     * Every title and listener must be non-null; a null activity skips showing.
     */
    public final void showTwoButtonAlert(Activity activity, Integer num, String alertTitle, String alertMessage, String buttonTitleFirst, DialogInterface.OnClickListener actionClickListenerFirst, String buttonTitleSecond, DialogInterface.OnClickListener actionClickListenerSecond) {
        Intrinsics.checkNotNullParameter(alertTitle, "alertTitle");
        Intrinsics.checkNotNullParameter(alertMessage, "alertMessage");
        Intrinsics.checkNotNullParameter(buttonTitleFirst, "buttonTitleFirst");
        Intrinsics.checkNotNullParameter(actionClickListenerFirst, "actionClickListenerFirst");
        Intrinsics.checkNotNullParameter(buttonTitleSecond, "buttonTitleSecond");
        Intrinsics.checkNotNullParameter(actionClickListenerSecond, "actionClickListenerSecond");
        if (activity != null) {
            MaterialAlertDialogBuilder builder;
            if (num != null) {
                int intValue = num.intValue();
                builder = new MaterialAlertDialogBuilder(activity, intValue);
            } else {
                builder = new MaterialAlertDialogBuilder(activity);
            }
            builder.setTitle(alertTitle);
            // The first title and listener go to the positive button and the second to the negative one.
            builder.setMessage(alertMessage).setCancelable(false).setPositiveButton(buttonTitleFirst, actionClickListenerFirst).setNegativeButton(buttonTitleSecond, actionClickListenerSecond);
            Dialog create = builder.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            create.show();
        }
    }
}

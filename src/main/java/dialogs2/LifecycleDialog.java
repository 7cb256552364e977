/*
 * Base for dialogs whose AlertDialog comes from a subclass-supplied builder and is tied to a
 * LifecycleOwner. createDialog must run first: it stores the dialog, and observeLifecycle reads
 * that stored dialog both when the pause observer fires and when it attaches the dismiss listener.
 * Once observed, pausing the owner dismisses a showing dialog, and any dismissal removes the
 * observer again.
 */
package dialogs2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
public abstract class LifecycleDialog {
    /**
     * Null until createDialog or setDialog assigns it.
     */
    public AlertDialog dialog;

    public AlertDialog getDialog() {
        return dialog;
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Abstract method to create the AlertDialog builder
     */
    public abstract AlertDialog.Builder createBuilder();

    /**
     * Creates a non-cancelable dialog with a transparent window background
     */
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = createBuilder();
        // Set on the builder before create, so the built dialog cannot be cancelled by the back
        // key.
        builder.setCancelable(false);
        setDialog(builder.create());

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Replaces the window background with a fully transparent drawable.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        AlertDialog createdDialog = getDialog();
        // Throws if no dialog was stored, so callers always receive a non-null dialog.
        Intrinsics.checkNotNull(createdDialog);
        return createdDialog;
    }

    /**
     * Sets up lifecycle observation
     */
    public void observeLifecycle(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        LifecycleDialog controller = this;

        LifecycleEventObserver lifecycleObserver = (source, event) -> {
            Intrinsics.checkNotNullParameter(controller, "this$0");
            Intrinsics.checkNotNullParameter(source, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(event, "event");
            Dialog dialog = controller.getDialog();
            // The dialog is read at event time, so whichever dialog is stored then is the one
            // dismissed.
            if (dialog != null && event == Lifecycle.Event.ON_PAUSE && dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);

        // Remove observer when dialog is dismissed
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Without this listener the observer would stay registered on the owner after the
            // dialog goes away. A Dialog keeps a single dismiss listener, so this one replaces any
            // set earlier.
            dialog.setOnDismissListener(dialogInterface -> {
                Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
                Intrinsics.checkNotNullParameter(lifecycleObserver, "$lifecycleObserver");
                lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            });
        }
    }

}

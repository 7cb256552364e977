/*
 * Builds a LibraryDialogsProgressCustom01 with a message and returns its AlertDialog, already tied
 * to the given lifecycle owner. The calls run in a fixed order on the same instance: message
 * first, then createDialog, then observeLifecycle.
 */
package dialogs2;

import android.app.AlertDialog;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarydialogs.progress.LibraryDialogsProgressCustom01;

/**
 * Factory for creating progress dialogs
 */
public final class ProgressDialogFactory {

    /**
     * Shared instance with no state. Each call builds a new dialog.
     */
    public static final ProgressDialogFactory INSTANCE = new ProgressDialogFactory();

    public final AlertDialog createProgressDialog(
            Context context,
            LifecycleOwner lifecycleOwner,
            String withMessage
    ) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
            Intrinsics.checkNotNullParameter(withMessage, "withMessage");

        LibraryDialogsProgressCustom01 dialog;
        dialog = new LibraryDialogsProgressCustom01(context);
        dialog.setMessage(withMessage);
        AlertDialog alertDialog = dialog.createDialog();
        dialog.observeLifecycle(lifecycleOwner); // Call observeLifecycle on the instance method
        return alertDialog;
    }
}

/*
 * Builds an AlertDialog from a builder that a subclass supplies, then applies window options held
 * in fields: cancelability, a transparent window background, a 0.25 dim and top or bottom gravity.
 * Callers set the options first and then call create, which stores the new dialog in the dialog
 * field and returns it. bindClickListener attaches click handlers that dismiss that stored dialog
 * and then run an optional action, so create must run before such clicks for the dismissal to
 * happen.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertDialogCustomWindowPosition;

/**
 * Subclasses supply the builder; create turns it into a dialog and applies the flags below.
 */
public abstract class AlertDialogBase {
    /**
     * Null until create runs; create and handleClick read it back through getDialog.
     */
    public AlertDialog dialog;
    /**
     * False by default, so create leaves the window's dim amount alone unless this is set.
     */
    public boolean dimBackground;
    public boolean cancelable = true;
    public boolean transparentBackground = true;
    /**
     * Default leaves gravity untouched; create handles only Top and Bottom.
     */
    public LibraryDialogsAlertDialogCustomWindowPosition windowPosition = LibraryDialogsAlertDialogCustomWindowPosition.Default;

    /**
     * Dismisses before running the action, so the action runs with the dialog closing; a null
     * dialog or a null action is skipped.
     */
    public static final void handleClick(AlertDialogBase alertDialogBase, Function0 function0, View view) {
        Dialog dialog = alertDialogBase.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * The dialog must be built and stored before the window steps, since each of them reads it
     * back through getDialog; a missing window skips that step.
     */
    public AlertDialog create() {
        Window window;
        Window window2;
        Window window3;
        Window window4;
        WindowManager.LayoutParams attributes;
        AlertDialog.Builder createBuilder = createBuilder();
        // Cancelability is applied on the builder, so changing the flag after create has no effect
        // on this dialog.
        setDialog(createBuilder.setCancelable(isCancelable()).create());

        if (isTransparentBackground()) {
            Dialog dialog = getDialog();
            if (!(dialog == null || (window2 = dialog.getWindow()) == null)) {
                // Only the content view draws a background.
                window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (this.dimBackground) {
            Dialog dialog2 = getDialog();
            if (!(dialog2 == null || (window = dialog2.getWindow()) == null)) {
                // Dims the content behind the dialog to a quarter of full darkness.
                window.setDimAmount(0.25f);
            }
        }
        // Changes the gravity field on the window's current attributes object; any other position
        // falls through and keeps the window's own gravity.
        switch (this.windowPosition) {
            case Top:
                Dialog dialog3 = getDialog();
                if (dialog3 == null || (window4 = dialog3.getWindow()) == null) {
                    attributes = null;
                } else {
                    attributes = window4.getAttributes();
                }
                if (attributes != null) {
                    attributes.gravity = Gravity.TOP;
                    break;
                }
                break;
            case Bottom:
                Dialog dialog4 = getDialog();
                if (dialog4 == null || (window3 = dialog4.getWindow()) == null) {
                    attributes = null;
                } else {
                    attributes = window3.getAttributes();
                }
                if (attributes != null) {
                    attributes.gravity = Gravity.BOTTOM;
                    break;
                }
                break;
        }
        AlertDialog alertDialog = getDialog();
        // Throws instead of returning null if no dialog was stored.
        Intrinsics.checkNotNull(alertDialog);
        return alertDialog;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public AlertDialog getDialog() {
        return this.dialog;
    }

    public boolean isTransparentBackground() {
        return this.transparentBackground;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * The view must be non-null; each click dismisses whatever dialog is stored at click time, not
     * at bind time.
     */
    public final void bindClickListener(View view, Function0 function0) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AlertDialogBase.handleClick(AlertDialogBase.this, function0, view);
            }
        });
    }

    public void setDialog(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public final void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public final void setWindowPosition(LibraryDialogsAlertDialogCustomWindowPosition libraryDialogsAlertDialogCustomWindowPosition) {
        Intrinsics.checkNotNullParameter(libraryDialogsAlertDialogCustomWindowPosition, "<set-?>");
        this.windowPosition = libraryDialogsAlertDialogCustomWindowPosition;
    }

    /**
     * create calls this on every run, so each create replaces the stored dialog with a new one.
     */
    public abstract AlertDialog.Builder createBuilder();
}

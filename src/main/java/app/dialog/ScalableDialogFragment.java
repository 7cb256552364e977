/*
 * Hosts a subclass-supplied view inside a Material alert dialog and sizes the dialog's window as
 * fractions of the screen. Whichever of onCreateDialog and onCreateView runs first calls
 * createDialogView and caches the result in dialogView, which getView then returns. onCreateDialog
 * applies the cancelable and fullScreen flags to the dialog. onStart, once the dialog exists, sets
 * the window size from widthRatio, heightRatio and wrapWidth. Subclasses set these public fields
 * before those callbacks run for them to take effect.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class ScalableDialogFragment extends DialogFragment {
    public View dialogView;
    /**
     * Only makes the window background transparent in onCreateDialog; the window size still comes
     * from the ratios.
     */
    public boolean fullScreen;
    /**
     * Fraction of the display width in pixels; 0.85 on a 1080-pixel-wide screen gives 918 pixels
     * in onStart.
     */
    public float widthRatio = 0.85f;
    /**
     * Fraction of the display height, used only when wrapWidth is false; otherwise the height
     * wraps the content.
     */
    public float heightRatio = 0.5f;
    public boolean wrapWidth = true;
    /**
     * Read by onCreateDialog for both the builder's cancel setting and outside-touch dismissal;
     * false by default, so dialogs stay open unless a subclass sets it.
     */
    public boolean cancelable;

    /**
     * Key listener for non-cancelable dialogs: it returns true, consuming the event, only for the
     * release (ACTION_UP, 1) of the back key (KEYCODE_BACK, 4); any other key or action, or a null
     * event, returns false.
     */
    public static final boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == 4 && keyEvent != null && keyEvent.getAction() == 1) {
            return true;
        }
        return false;
    }

    public abstract View createDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Returns the cached dialog view instead of the fragment's own view, so it is non-null as soon
     * as onCreateDialog or onCreateView has built it.
     */
    @Override
    public View getView() {
        return this.dialogView;
    }

    public float getHeightRatio() {
        return this.heightRatio;
    }

    /**
     * Theme handed to the Material builder; it is DialogFragment's getTheme(), so setStyle
     * controls it.
     */
    public int getThemeResId() {
        return getTheme();
    }

    public float getWidthRatio() {
        return this.widthRatio;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public boolean isWrapWidth() {
        return this.wrapWidth;
    }

    /**
     * Runs after super.onStart, which shows the dialog, so the window exists and its layout can be
     * set; the int casts truncate, e.g. 2400 × 0.5 = 1200 pixels high.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            int height = (int) (getResources().getDisplayMetrics().heightPixels * getHeightRatio());
            // With wrapWidth the width still follows widthRatio, but the height is WRAP_CONTENT
            // and the computed height is discarded.
            if (isWrapWidth()) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    return;
                }
                return;
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), getThemeResId());
        // The view is built once and reused by onCreateView. The container passed here is null.
        if (this.dialogView == null) {
            LayoutInflater inflater = LayoutInflater.from(requireContext());
            Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
            this.dialogView = createDialogView(inflater, null, savedInstanceState);
        }
        View view = this.dialogView;
        if (view != null) {
            // Called by hand so subclass setup in onViewCreated runs on the view before the
            // builder wraps it; it runs each time onCreateDialog does.
            onViewCreated(view, savedInstanceState);
        }
        builder.setCancelable(isCancelable());
        builder.setView(this.dialogView);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        // Outside-touch dismissal follows the same flag as builder.setCancelable.
        dialog.setCanceledOnTouchOutside(isCancelable());
        if (isFullScreen()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // The listener is attached only when the dialog is not cancelable.
        if (!isCancelable()) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    return ScalableDialogFragment.onDialogKey(dialogInterface, i, keyEvent);
                }
            });
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Returns the view already built in onCreateDialog, if any, so createDialogView runs once per
        // instance.
        View view = this.dialogView;
        if (view != null) {
            return view;
        }
        return this.dialogView = createDialogView(inflater, container, savedInstanceState);
    }
}

/*
 * Collects static View helpers: window-insets padding based on the view's original padding,
 * dp-to-pixel conversion, background color lookup, summed ancestor elevation, layout direction,
 * tint mode mapping and showing the soft keyboard. applyWindowInsetsPadding relies on
 * runWhenAttached to trigger the first insets pass. focusAndShowSoftInput posts setSoftInputShown,
 * which goes through showSoftInput2.
 */
package ui.widget;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.drawable.DrawableUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

public abstract class ViewUtils {
    /**
     * Holds padding in relative terms (start and end rather than left and right); the copy
     * constructor gives each insets pass its own mutable copy.
     */
    public static class InitialPadding {
        public int bottom;
        public int end;
        public int start;
        public int top;

        public InitialPadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        public InitialPadding(InitialPadding initialPadding) {
            this.start = initialPadding.start;
            this.top = initialPadding.top;
            this.end = initialPadding.end;
            this.bottom = initialPadding.bottom;
        }
    }

    public interface PaddingInsetsListener {
        WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, InitialPadding initialPadding);
    }

    public static void applyWindowInsetsPadding(final View view, final PaddingInsetsListener listener) {
        // The padding is read once, before any insets are applied, so listeners add insets to the
        // original values rather than to padding an earlier pass has already changed.
        final InitialPadding initialPadding = new InitialPadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View insetsView, WindowInsetsCompat insets) {
                // Because each call gets a fresh copy, a listener that edits its InitialPadding
                // cannot change the baseline seen by the next pass.
                return listener.onApplyInsets(insetsView, insets, new InitialPadding(initialPadding));
            }
        });
        // Insets are only dispatched to attached views, so this requests a pass either now or when
        // the view attaches.
        runWhenAttached(view);
    }

    public static float dpToPx(Context context, int i) {
        // For example, 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns null when the background drawable yields no ColorStateList; otherwise it returns the
     * list's default color, whatever the view's state.
     */
    public static Integer getBackgroundColor(View view) {
        ColorStateList colorStateList = DrawableUtils.getColorStateListOrNull(view.getBackground());
        if (colorStateList != null) {
            return Integer.valueOf(colorStateList.getDefaultColor());
        }
        return null;
    }

    public static InputMethodManager getInputMethodManager(View view) {
        return ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
    }

    /** Sums the elevation of all ancestor views. */
    public static float getAccumulatedParentValue(View view) {
        float total = 0.0f;
        // The loop stops at the first parent that is not a View, such as the view root; a view
        // with no parent returns 0.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            total += ViewCompat.getElevation((View) parent);
        }
        return total;
    }

    public static boolean isLayoutRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void setSoftInputShown(final View view, final boolean show) {
        // The flag chooses the route, not whether the keyboard shows. False calls
        // InputMethodManager directly, and true tries the insets controller first.
        ViewUtils.showSoftInput2(view, show);
    }

    /** Maps tint mode attribute values to PorterDuff modes, falling back to the given mode. */
    public static PorterDuff.Mode parsePorterDuffMode(int i, PorterDuff.Mode mode) {
        // For example, 5 maps to SRC_IN and 15 to SCREEN; any value other than 3, 5, 9, 14, 15 and
        // 16 returns the given fallback mode.
        if (i != 3) {
            if (i != 5) {
                if (i != 9) {
                    switch (i) {
                        case 14:
                            return PorterDuff.Mode.MULTIPLY;
                        case 15:
                            return PorterDuff.Mode.SCREEN;
                        case 16:
                            return PorterDuff.Mode.ADD;
                        default:
                            return mode;
                    }
                }
                return PorterDuff.Mode.SRC_ATOP;
            }
            return PorterDuff.Mode.SRC_IN;
        }
        return PorterDuff.Mode.SRC_OVER;
    }

    public static void runWhenAttached(View view) {
        // An attached view can request insets immediately. Otherwise a one-shot listener removes
        // itself on the first attach and requests them then.
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewDetachedFromWindow(View detachedView) {
                }

                @Override
                public void onViewAttachedToWindow(View attachedView) {
                    attachedView.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(attachedView);
                }
            });
        }
    }

    public static void focusAndShowSoftInput(View view, boolean showSoftInput) {
        view.requestFocus();
        // Posting runs the keyboard step on a later pass of the UI thread, after requestFocus has
        // returned.
        view.post(() -> setSoftInputShown(view, showSoftInput));
    }

    public static void showSoftInput2(View view, boolean useInsetsController) {
        if (useInsetsController) {
            // The controller can be null; then, as when useInsetsController is false, the code
            // falls back to InputMethodManager with SHOW_IMPLICIT.
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}

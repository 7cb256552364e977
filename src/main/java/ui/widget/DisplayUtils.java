/*
 * Returns the full screen size as a Rect, choosing the method by platform level. On API 30 (R) and
 * later it takes the bounds of the current window metrics; below that it builds a Rect from the
 * default display's real size.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

/**
 * Utilities for {@link Display}.
 */
public abstract class DisplayUtils {

    public static Rect getScreenBounds(Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return WindowMetricsHelper.getCurrentMetricsBounds(windowManager);
        } else {
            return LegacyDisplayHelper.getRealSizeBounds(windowManager);
        }
    }

    public abstract static class WindowMetricsHelper {

        public static Rect getCurrentMetricsBounds(WindowManager windowManager) {
            return windowManager.getCurrentWindowMetrics().getBounds();
        }
    }

    public abstract static class LegacyDisplayHelper {

        public static Rect getRealSizeBounds(WindowManager windowManager) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            Rect rect = new Rect();
            // Left and top stay 0, so right and bottom equal the real width and height; for
            // example, a 1080 by 2400 display gives Rect(0, 0, 1080, 2400).
            rect.right = point.x;
            rect.bottom = point.y;
            return rect;
        }
    }
}

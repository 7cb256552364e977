/*
 * Dark walkthrough overlay that, for two mask areas, cuts a transparent rounded hole near its
 * bottom edge and reports touches inside it. draw paints the overlay, clears the hole and records
 * its bounds in maskRect, so onTouchEvent sees a hole only after such a draw. Touches inside the
 * hole are consumed even when no delegate is left to notify.
 */
package app.dordavik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import app.device.DeviceHelper;
import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper;

public final class WalkthroughMaskView extends View {
    public WalkthroughHelper.EnumWalkthroughMaskArea maskArea;
    public WeakReference<WalkthroughMaskDelegate> delegateRef;
    /**
     * Bounds of the last drawn hole in view coordinates. It is null until a draw with a
     * hole-bearing area, and a later draw for an area without a hole leaves it unchanged.
     */
    public RectF maskRect;

    public WalkthroughMaskView(Context context, WalkthroughHelper.EnumWalkthroughMaskArea maskArea) {
        super(context, null, 0);

        this.maskArea = WalkthroughHelper.EnumWalkthroughMaskArea.None;
        setMaskArea(maskArea);
    }

    public final void setMaskArea(WalkthroughHelper.EnumWalkthroughMaskArea enumWalkthroughMaskArea) {
        this.maskArea = enumWalkthroughMaskArea;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The semi-black colour fills the whole canvas, over anything super.draw painted.
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.colorSemiBlack));

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorTransparent));
        paint.setAlpha(0);
        paint.setAntiAlias(true);
        // In CLEAR mode the drawn shape erases the overlay to full transparency, whatever the
        // paint's colour and alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Cuts a rounded hole near the bottom edge; touches inside it go to the delegate
        switch (this.maskArea) {
            case TripCountDown:
            case TripTripInProgress:
                DeviceHelper deviceHelper = DeviceHelper.instance;
                int holeBottomOffset = deviceHelper.dpToPx(80);
                int inset = deviceHelper.dpToPx(10);
                int cornerRadius = deviceHelper.dpToPx(50);
                // The hole spans from inset to width minus inset across, and from height minus the
                // 80 dp offset down to height minus inset. For example, in a 1000 px tall view
                // where dpToPx gives 200 and 25, it runs from 800 to 975.
                canvas.drawRoundRect(inset, getMeasuredHeight() - holeBottomOffset, getMeasuredWidth() - inset, (getMeasuredHeight() - holeBottomOffset) + holeBottomOffset - inset, cornerRadius, cornerRadius, paint);
                // The same bounds are kept for hit testing in onTouchEvent.
                this.maskRect = new RectF(inset, getMeasuredHeight() - holeBottomOffset, getMeasuredWidth() - inset, (getMeasuredHeight() - holeBottomOffset) + holeBottomOffset - inset);
                return;
            default:
                return;
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN (0) is tested against the hole; every other action gets the default
        // View handling.
        if (event.getAction() != 0) {
            return super.onTouchEvent(event);
        }
        RectF rectF = this.maskRect;
        // Touches outside the hole, or made before any hole was drawn, fall through to View's
        // handling.
        if (rectF == null || !rectF.contains(event.getX(), event.getY())) {
            return super.onTouchEvent(event);
        }
        WeakReference<WalkthroughMaskDelegate> weakReference = this.delegateRef;
        if (weakReference == null) {
            // Returning true claims the touch for this view even when there is no listener to
            // notify.
            return true;
        }
        WalkthroughMaskDelegate walkthroughMaskDelegate = weakReference.get();
        if (walkthroughMaskDelegate == null) {
            return true;
        }
        walkthroughMaskDelegate.onMaskTapped(this.maskArea);
        return true;
    }

    public final void setDelegate(WalkthroughMaskDelegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
    }
}

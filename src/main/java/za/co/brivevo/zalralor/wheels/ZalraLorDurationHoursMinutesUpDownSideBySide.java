/*
 * Duration picker view that, after the parent constructor runs, inflates the side-by-side layout
 * into itself and then calls the parent's bindViews.
 */
package za.co.brivevo.zalralor.wheels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import za.co.elrebex.triplogbookandroid.R;

public final class ZalraLorDurationHoursMinutesUpDownSideBySide extends ZalraLorDurationHoursMinutesUpDown {
    public ZalraLorDurationHoursMinutesUpDownSideBySide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZalraLorDurationHoursMinutesUpDownSideBySide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.library_choose_duration_hours_minutes_up_down_side_by_side, this);
        // Runs after inflation, so the layout's children are already attached.
        super.bindViews();
    }
}

/*
 * Layout with no behaviour of its own: all three constructors end in the last one, which inflates
 * the placeholder layout into this view.
 */
package app.dordavik.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import za.co.elrebex.triplogbookandroid.R;

public final class PlaceholderLayout extends ConstraintLayout {
    public PlaceholderLayout(Context context) { this(context, null, 0); }
    public PlaceholderLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PlaceholderLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflate(context, R.layout.view_placeholder, this);
    }
}

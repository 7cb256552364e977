/*
 * Holds one drawable resource id as a shared static constant.
 */
package app.binding2;

import za.co.elrebex.triplogbookandroid.R;

public abstract class DrawableIds {
	public static final int DRAWABLE_PLACEHOLDER = R.drawable.pin_with_globe_and_compass_dark_blue_grey_and_white;
}

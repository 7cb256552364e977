package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import app.device.DeviceHelper

/**
 * The height a scroll view may take so that the whole dialog fits the screen, under the name the
 * notice and the walkthrough use (DeviceHelper.calculateScrollableViewHeight).
 */
fun DeviceHelper.computeScrollViewHeight(
    context: Context,
    marginDp: Int,
    allContentHeight: Int,
    scrollableViewHeight: Int,
    scrollableContentHeight: Int,
    isLoggingEnabled: Boolean,
    logTag: String
): Int = calculateScrollableViewHeight(context, marginDp, allContentHeight, scrollableViewHeight, scrollableContentHeight, isLoggingEnabled, logTag)

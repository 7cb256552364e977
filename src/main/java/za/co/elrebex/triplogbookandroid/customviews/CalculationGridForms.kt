package za.co.elrebex.triplogbookandroid.customviews

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import app.device.DeviceHelper
import app.model2.CellGridItem
import app.view.ViewSize

// The calls of the calculation grid under the names it gives their arguments.

/** Measures the cell unbounded in width (1000, the cell's own default), inside the given padding. */
fun CellGridItem.measure(context: Context, paddingHorizontal: Int, paddingVertical: Int) =
    measure(context, 1000, paddingHorizontal, paddingVertical)

fun DeviceHelper.measureTextSize(context: Context, text: String, font: Typeface, fontWithPtSize: Float, maxWidth: Int, maxHeight: Int): ViewSize =
    measureTextSize(context, text, font, fontWithPtSize, maxWidth, maxHeight)

fun DeviceHelper.measureSpannedTextSize(context: Context, text: SpannableStringBuilder, font: Typeface, fontWithPtSize: Float, maxWidth: Int, maxHeight: Int): ViewSize =
    measureSpannedTextSize(context, text, font, fontWithPtSize, maxWidth, maxHeight)

/** Nothing measured yet. */
fun ViewSize.Companion.create() = ViewSize.empty()

package charttext

import android.graphics.Paint
import android.graphics.Typeface

/**
 * How a chart label is painted: text size in pixels, colour, alignment and typeface.
 */
class LabelTextInfo(
    val paintTextSize: Float,
    val paintTextColor: Int,
    val textAlign: Paint.Align,
    val typeFace: Typeface?
) {
    val alignment: Paint.Align
        get() = textAlign
}

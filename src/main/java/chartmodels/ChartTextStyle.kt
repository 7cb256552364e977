package chartmodels

import android.graphics.Typeface

/** Style of a chart label: colour resource, size in sp, font and View text alignment. */
data class ChartTextStyle(val textColor: Int, val textSize: Float, val typeface: Typeface, val textAlignment: Int)

package app.chart.bar

import android.graphics.Typeface
import co.za.altaren.librarycharts.LibraryChartsConstants

/**
 * A bar in the terms the cost-of-ownership screen describes it by: a title (the bar's legend, with
 * its icon) and a value label (the bar's annotation). [barWidth] is the title's text size and the
 * corner fraction is a share of a 10 dp corner. A label inside the bar takes the value's background
 * colour (the light surface, against the bar), one that doesn't fit is drawn after the bar in its
 * text colour; the chart draws no line limit or animation, so those have no counterpart in it.
 */
fun BarSingle(
    key: String,
    barValue: Double,
    barColorId: Int,
    barWidth: Float,
    barTitleTypeface: Typeface,
    barTitle: String?,
    barTitleIconId: Int?,
    barTitleIconSizeFraction: Float,
    barTitleTextColorId: Int,
    barValueAnnotationType: LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationType,
    barValueAnnotationIconId: Int?,
    barValueBackgroundColorId: Int,
    barValueLabelTextColorId: Int,
    barValueLabelTextSize: Float,
    barValueLabelTypeface: Typeface,
    barValueLabel: String,
    barValueAnnotationPosition: LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationPosition,
    barValueLabelMaxLines: Int,
    barValueLabelSuffix: String?,
    barCornerRadiusFraction: Float,
    barValueLabelPadding: Int,
    barBorderColorId: Int,
    barAnimationStyle: Int,
): BarSingle = BarSingle(
    key, barValue, barTitleTextColorId, barWidth, barTitleTypeface, barTitle, barTitleIconId, barTitleIconSizeFraction,
    barTitleTextColorId, barValueAnnotationType,
    LibraryChartsConstants.EnumLibraryChartsBarValueAnnotationComponentOrder.LabelThenImage,
    barValueBackgroundColorId, barValueLabelTextColorId, barValueLabelTextSize, barValueLabelTypeface,
    barValueLabel + (barValueLabelSuffix ?: ""), barValueAnnotationPosition, 6, barValueAnnotationIconId, 0.0F,
    barValueLabelPadding, barColorId, barBorderColorId, 0, (barCornerRadiusFraction * 10).toInt()
)

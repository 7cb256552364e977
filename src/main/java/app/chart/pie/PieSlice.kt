package app.chart.pie

import charttext.LabelTextInfo
import co.za.altaren.librarycharts.LibraryChartsConstants

/**
 * One slice of a pie: its value and colours as given, and the angles, offsets and label that
 * PieChartView works out on every layout.
 */
class PieSlice(
    val value: Double,
    val color: Int,
    val borderColor: Int,
    val showSeparator: Boolean,
    val labelTextInfo: LabelTextInfo,
    val isSelected: Boolean
) {
    val fillColor: Int
        get() = color
    val strokeColor: Int
        get() = borderColor

    // A separator is the slice's border; without one no border is drawn
    val strokeWidth: Float
        get() = if (showSeparator) 2f else 0f
    val annotationStyle: LabelTextInfo
        get() = labelTextInfo

    // A selected slice is drawn pushed out from the centre
    val isExploded: Boolean
        get() = isSelected
    val explosionDistance: Float
        get() = if (isSelected) 12f else 0f

    var isAnnotationVisible: Boolean = true
    var startAngle: Float = 0f
    var sweepAngle: Float = 0f
    var endAngle: Float = 0f
    var annotationAngle: Double = 0.0
    var annotationText: String = ""
    var offsetX: Double = 0.0
    var offsetY: Double = 0.0
    var anchorPoint: LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint =
        LibraryChartsConstants.EnumLibraryChartsPieAnnotationAnchorPoint.BottomMiddle
}

package app.chart.pie

/**
 * The slices of a pie. Labels sit on a ring of highlightDiameter times the radius, and show only
 * when notifyHighlights is set.
 */
class PieData(
    val slices: List<PieSlice>,
    val notifyHighlights: Boolean,
    val highlightDiameter: Float
) {
    val labelTextSizeToViewRadiusMultiplier: Float
        get() = highlightDiameter

    init {
        slices.forEach { it.isAnnotationVisible = notifyHighlights }
    }
}

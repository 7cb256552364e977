package app.pdf.model

/** ChartPieWhole.factory: the slices and how far from the centre their annotations sit. */
class ChartPieWholeFactory {
    fun create(
        pieSlices: List<*>? = null,
        sweepGap: Float? = null,
        sliceData: List<*>? = null,
        maxCircleSize: Float? = null
    ): ChartPieWhole = ChartPieWhole.Companion().createWhole(pieSlices ?: sliceData!!, sweepGap ?: maxCircleSize ?: 1f)

    operator fun invoke(pieSlices: List<*>, annotationDistance: Float): ChartPieWhole = create(pieSlices, annotationDistance)
}

/*
 * Builds pie slices through the companion's createSlice. The create and invoke forms only forward
 * to createSlice under other argument names, and they match by position alone.
 */
package app.pdf.model

/** ChartPieSlice.factory and ChartPieSlice.create. */
class ChartPieSliceFactory {

    /**
     * This is the one path to the companion. A new ChartPieSlice.Companion object is made on every
     * call before the slice is built.
     */
    fun createSlice(
        value: Double,
        text: String,
        pieSliceColor: Int,
        borderColor: Int,
        borderWidth: Float,
        drawWithSweep: Boolean,
        textAttributes: TextAttributes?,
        isExploded: Boolean
    ): ChartPieSlice = ChartPieSlice.Companion().createSlice(
        value, text, pieSliceColor, borderColor, borderWidth, drawWithSweep, textAttributes, isExploded
    )

    /**
     * Arguments map by position, so labelColour becomes the border colour, labelHeightPercentage
     * the border width, hasLegend the sweep flag, legendTitle the text attributes and lines the
     * exploded flag.
     */
    fun create(
        sliceValue: Double,
        labelText: String,
        sliceColour: Int,
        labelColour: Int,
        labelHeightPercentage: Float,
        hasLegend: Boolean,
        legendTitle: TextAttributes?,
        lines: Boolean
    ): ChartPieSlice = createSlice(sliceValue, labelText, sliceColour, labelColour, labelHeightPercentage, hasLegend, legendTitle, lines)

    /**
     * Here addPercentageAnnotation fills the sweep flag and highlighted the exploded flag.
     */
    operator fun invoke(
        value: Double,
        text: String,
        pieSliceColor: Int,
        borderColor: Int,
        borderWidth: Float,
        addPercentageAnnotation: Boolean,
        textAttributes: TextAttributes?,
        highlighted: Boolean
    ): ChartPieSlice = createSlice(value, text, pieSliceColor, borderColor, borderWidth, addPercentageAnnotation, textAttributes, highlighted)
}


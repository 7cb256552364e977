package chartmodels

/** Values a bar chart's axis runs over, and the value between its labels. */
data class AxisScale(val min: Float, val max: Float, val step: Float)

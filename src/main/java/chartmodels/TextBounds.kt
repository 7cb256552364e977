package chartmodels

/** Width and height in pixels that a chart text takes. */
data class TextBounds(val textWidth: Float, val textHeight: Float)

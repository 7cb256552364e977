package pdflayout

/** Width and height of a measured text, in points. */
data class TextSize(val width: Float, val height: Float)

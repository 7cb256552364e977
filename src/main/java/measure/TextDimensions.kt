package measure

/** The size, in whole pixels, that a line of text takes when painted. */
data class TextDimensions(val width: Int, val height: Int)

/*
 * Holds the text styling for one axis item: colour, size in dp, font and paint alignment. It also
 * exposes that styling under other getter names and as a numeric alignment code. Instances compare
 * by value, and equals and hashCode use the same four fields.
 */
package app.model2

import android.graphics.Paint

class AxisItemTextAttributes(
    @JvmField @get:JvmName("getFontColor") val fontColor: Int,

    @JvmField @get:JvmName("getFontSizeDp") val fontSizeDp: Int,

    @JvmField @get:JvmName("getFontName") val fontName: Int,
    @JvmField val alignment: Paint.Align
) {
    /** The getters Java callers read the fields by (the fields themselves have none). */
    fun getFontColor(): Int = fontColor
    fun getFontSizeDp(): Int = fontSizeDp
    fun getFontName(): Int = fontName

    /** The size and colour under the names the calculation grid reads them by. */
    val textSize: Float get() = fontSizeDp.toFloat()
    val colorRes: Int get() = fontColor

    /**
     * Maps the paint alignment to an integer: CENTER gives 4 and RIGHT gives 3. Every other value,
     * which is only LEFT in Paint.Align, falls through to 2.
     */
    fun alignmentCode(): Int {
        return when (alignment) {
            Paint.Align.CENTER -> {
                4
            }

            Paint.Align.RIGHT -> {
                3
            }

            else -> {
                2
            }
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance,
     * and then compares all four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (AxisItemTextAttributes::class.java != other?.javaClass) return false
        other as AxisItemTextAttributes
        return fontColor == other.fontColor
                && fontSizeDp == other.fontSizeDp
                && fontName == other.fontName
                && alignment == other.alignment
    }

    /**
     * Folds the same four fields that equals compares, with multiplier 31, so equal instances
     * always hash equally.
     */
    override fun hashCode(): Int {
        var result = fontColor.hashCode()
        result = 31 * result + fontSizeDp.hashCode()
        result = 31 * result + fontName.hashCode()
        result = 31 * result + alignment.hashCode()
        return result
    }

    /**
     * The text label and field names here differ from the property names, so search logs by these
     * labels.
     */
    override fun toString(): String {
        return "CollectionViewAxisItemTextAttributes(" +
                "itemTextFontColor=$fontColor" +
                ", itemTextFontSizeDP=$fontSizeDp" +
                ", itemTextFontName=$fontName" +
                ", itemTextAlignment=$alignment" +
                ")"
    }
}

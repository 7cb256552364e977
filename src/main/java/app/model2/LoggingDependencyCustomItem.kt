package app.model2

import android.text.SpannableStringBuilder

/**
 * Display content for one custom item; any of text, attributedText and buttons may be null.
 */
class LoggingDependencyCustomItem(
    val text: String?,
    val attributedText: SpannableStringBuilder?,
    val buttons: List<Any?>?
) {
    // The builders' names: the buttons, the styled label and the plain text
    constructor(buttonTypes: Collection<*>?, label: CharSequence?, values: CharSequence?) :
        this(values?.toString(), label as? SpannableStringBuilder ?: label?.let { SpannableStringBuilder(it) }, buttonTypes?.toList())

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // Check class type
        return if (other.javaClass == LoggingDependencyCustomItem::class.java) {
            val otherItem: LoggingDependencyCustomItem = other as LoggingDependencyCustomItem
            return (this.text == otherItem.text) &&
                    (this.attributedText == otherItem.attributedText) &&
                    (this.buttons == otherItem.buttons)

        } else {
            //Return by default if Any? type is not LoggingDependencyCustomItem
            false
        }
    }

    //Hashcode implementation
    //Must return the same hashcode when objects are equal
    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, counting null as 0, so equal items
        // hash alike. With all three null the result is 0.
        var result: Int = text?.hashCode()?:0
        result = 31 * result + (attributedText?.hashCode()?:0)
        result = 31 * result + (buttons?.hashCode()?:0)
        return result
    }

    //Implementation of ToString method
    override fun toString(): String {
        return "LoggingDependencyCustomItem(" +
                "loggingDependencyCustomItemText=$text, " +
                "loggingDependencyCustomItemAttributedText=$attributedText, " +
                "loggingDependencyCustomItemButtons=$buttons" +
                ")"
    }
}

package za.co.elrebex.triplogbookandroid.models

import android.text.SpannableStringBuilder
import kotlin.jvm.internal.DefaultConstructorMarker
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemContentType

/**
 * One block of an FAQ answer: text (plain or styled, with its tappable links), an image, or text
 * behind an indent item such as "1.".
 */
data class FAQItemContent(
    val type: EnumFAQItemContentType,
    val indentItemText: String?,
    val text: String?,
    val textAttributed: SpannableStringBuilder?,
    val image: Int?,
    val links: List<FAQItemLink>?
) {
    /**
     * The form the Java builders call: each set bit of mask (2, 4, 8, 16, 32 for the second to
     * sixth argument) leaves that argument out.
     */
    constructor(
        type: EnumFAQItemContentType,
        indentItemText: String?,
        text: String?,
        textAttributed: SpannableStringBuilder?,
        image: Int?,
        links: List<FAQItemLink>?,
        mask: Int,
        marker: DefaultConstructorMarker?
    ) : this(
        type,
        if (mask and 2 != 0) null else indentItemText,
        if (mask and 4 != 0) null else text,
        if (mask and 8 != 0) null else textAttributed,
        if (mask and 16 != 0) null else image,
        if (mask and 32 != 0) null else links
    )

    /** The shorter forms the Java builders call: the arguments left off are absent. */
    constructor(type: EnumFAQItemContentType, indentItemText: String?, text: String?) :
        this(type, indentItemText, text, null, null, null)

    constructor(
        type: EnumFAQItemContentType,
        indentItemText: String?,
        text: String?,
        textAttributed: SpannableStringBuilder?
    ) : this(type, indentItemText, text, textAttributed, null, null)

    constructor(
        type: EnumFAQItemContentType,
        indentItemText: String?,
        text: String?,
        textAttributed: SpannableStringBuilder?,
        image: Int?
    ) : this(type, indentItemText, text, textAttributed, image, null)
}

package za.co.elrebex.triplogbookandroid.models

import kotlin.jvm.internal.DefaultConstructorMarker
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemExternalActionIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

/**
 * A tappable phrase within FAQ text. It leads to one of: another FAQ item, a web address, a
 * video or an action outside the app; the first one set wins.
 */
data class FAQItemLink(
    val text: String,
    val identifier: EnumFAQItemIdentifier?,
    val url: String?,
    val videoIdentifier: EnumApplicationVideoIdentifier?,
    val externalAction: EnumFAQItemExternalActionIdentifier?
) {
    /**
     * The form the Java builders call: each set bit of mask (2, 4, 8, 16 for the second to fifth
     * argument) leaves that argument out.
     */
    constructor(
        text: String,
        identifier: EnumFAQItemIdentifier?,
        url: String?,
        videoIdentifier: EnumApplicationVideoIdentifier?,
        externalAction: EnumFAQItemExternalActionIdentifier?,
        mask: Int,
        marker: DefaultConstructorMarker?
    ) : this(
        text,
        if (mask and 2 != 0) null else identifier,
        if (mask and 4 != 0) null else url,
        if (mask and 8 != 0) null else videoIdentifier,
        if (mask and 16 != 0) null else externalAction
    )

    /** The form the Java builders call for a link to another FAQ item. */
    constructor(text: String, identifier: EnumFAQItemIdentifier?) : this(text, identifier, null, null, null)
}

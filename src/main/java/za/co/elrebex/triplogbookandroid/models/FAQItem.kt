package za.co.elrebex.triplogbookandroid.models

import android.text.SpannableStringBuilder
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier

/**
 * One question with its answer. The title is plain or styled; search looks at the words of the
 * title and at the item's keywords together with its related keywords.
 */
data class FAQItem(
    val identifier: EnumFAQItemIdentifier,
    val title: String?,
    val titleSpannable: SpannableStringBuilder?,
    val searchKeywords: List<String>,
    val content: List<FAQItemContent>,
    val category: FAQCategory?,
    val relatedKeywords: List<String>?
) {
    /** The keywords a search term is looked for in */
    val searchText: List<String>
        get() = searchKeywords + relatedKeywords.orEmpty()

    /** The words of the title, in lower case */
    val titleSearchText: List<String>
        get() = (title ?: titleSpannable?.toString() ?: "").lowercase()
            .split(' ', '\n', '?', ',', '.', '\'').filter { it.isNotEmpty() }
}

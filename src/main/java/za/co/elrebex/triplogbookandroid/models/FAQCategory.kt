package za.co.elrebex.triplogbookandroid.models

/**
 * A heading under which FAQ items are grouped; equal title and image make the same group.
 */
data class FAQCategory(val title: String, val image: Int)

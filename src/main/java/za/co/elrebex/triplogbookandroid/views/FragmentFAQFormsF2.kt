package za.co.elrebex.triplogbookandroid.views

import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQViewModel

/** The FAQ search text, read and set under the names the FAQ screen and its search listener use. */
fun FragmentFAQViewModel.getSearchText(): String = searchText

fun FragmentFAQViewModel.setSearchText(text: String) {
    searchText = text
}

/*
 * Forwards search text to the FAQ view model on each change; on submit it clears focus and hides
 * the keyboard.
 */
package za.co.elrebex.triplogbookandroid.views

import androidx.appcompat.widget.SearchView
import app.resources.AndroidUiHelper

class SearchQueryListener(private val fragment: FragmentFAQ): SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        // Null text is passed on as an empty string.
        fragment.viewModel?.setSearchText(newText ?: "")
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        val searchView = fragment.searchView

        searchView.clearFocus()
        AndroidUiHelper.hideKeyboard(searchView, fragment.activity)
        return true
    }
}

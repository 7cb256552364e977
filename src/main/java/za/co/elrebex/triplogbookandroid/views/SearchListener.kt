/*
 * Feeds search text into the places view model as it changes and hides the keyboard on submit; it
 * reads FragmentPlaces.searchView, which must already be assigned.
 */
package za.co.elrebex.triplogbookandroid.views

import androidx.appcompat.widget.SearchView
import app.resources.AndroidUiHelper

class SearchListener(private val places: FragmentPlaces): SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        places.searchView.clearFocus()
        AndroidUiHelper.hideKeyboard(places.searchView, places.activity)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        places.placesViewModel?.setDescriptionText(newText.orEmpty())
        return true
    }
}

/*
 * Drives an address search screen: query text from the SearchView listener or a direct call goes
 * to onSearchTapped, which clears old results and launches a geocoder lookup for up to five
 * matches. The lookup runs on the IO dispatcher, using the listener-based Geocoder call on API 33
 * and above and the blocking call below it. publishResultsComplete then turns the addresses into
 * ZalraLorAddressItemSingle items on the main thread. Observers read results, a loading flag, a
 * styled message and a visibility flag through read-only LiveData, while searchRequestId lets
 * listener callbacks drop answers from superseded queries.
 */
package za.co.brivevo.zalralor.viewmodels

import android.app.Application
import android.content.Context
import android.graphics.Typeface.BOLD
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import za.co.brivevo.zalralor.models.ZalraLorAddressItemSingle

/**
 * Uses the Application's context for both the Geocoder and the connectivity service, so this class
 * holds no Activity reference.
 */
internal class ZalraLorSearchAddressViewModel(private val app: Application) :
    ViewModel() {

    /**
     * Replaced with an empty list at the start of each search and with the built list once results
     * arrive; selectItem looks items up here.
     */
    private val mutableSearchResults: MutableLiveData<ArrayList<ZalraLorAddressItemSingle>> =
        MutableLiveData()
    val searchResults: LiveData<ArrayList<ZalraLorAddressItemSingle>> = mutableSearchResults

    private val mutableSelectedItem: MutableLiveData<ZalraLorAddressItemSingle> = MutableLiveData()
    val selectedItem: LiveData<ZalraLorAddressItemSingle> = mutableSelectedItem

    fun selectItem(whichItemId: String) {
        // Does nothing if no results have been published yet or no item has the given addressId;
        // with duplicate ids the first match in list order wins.
        val searchResultsList = searchResults.value ?: return
        val foundItem = searchResultsList.firstOrNull { it.addressId == whichItemId }
        if (foundItem != null) mutableSelectedItem.value = foundItem
    }


    /**
     * Null means there is no message to show; it holds plain text for empty input and errors, or a
     * span-styled guidance block when a search returns nothing.
     */
    private val mutableMessage: MutableLiveData<SpannableStringBuilder?> = MutableLiveData(null)
    val message: LiveData<SpannableStringBuilder?> = mutableMessage

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val geocoder = Geocoder(app.applicationContext, Locale.getDefault())
    /**
     * Raw geocoder output from the latest completed lookup; it is null before results arrive and
     * when the older API returns null, which publishResultsComplete treats like an empty list.
     */
    private var addressList: ArrayList<Address>? = null
    /**
     * Bumped once per fetch; a listener callback publishes only if its captured id still equals
     * this counter, so only the newest query's answer reaches the LiveData.
     */
    private var searchRequestId = 0

    var searchText: String = "None"

    /**
     * Clears the results and addressList before validating, so even a blank query leaves the list
     * empty; a null or whitespace-only query shows the empty-address message, starts no lookup and
     * leaves loading unchanged.
     */
    fun onSearchTapped(query: String?) {
        mutableSearchResults.value = ArrayList()
        addressList = null
        if (!query.isNullOrBlank()) {
            mutableMessage.value = null
            mutableLoading.value = true
            viewModelScope.launch { fetchAddressResults(query) }
        } else {
            mutableMessage.value = SpannableStringBuilder("Address cannot be empty.")
        }
    }

    // Search box listener
    val queryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {

        // Submit is consumed without action because searching already happens on every text
        // change.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return true
        }

        // Each keystroke starts a fresh search, so typing 'Oak' launches three lookups; on the
        // listener path the request id lets only the last one publish.
        override fun onQueryTextChange(newText: String?): Boolean {
            onSearchTapped(newText)
            return true
        }
    }


    //region Private methods
    private suspend fun fetchAddressResults(inputString: String) {
        // Incremented before the IO switch, while the coroutine still runs on viewModelScope's
        // main dispatcher, so the counter is only written on the main thread.
        val requestId = ++searchRequestId
        withContext(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Asks for at most five matches; results come later through the listener, and
                    // both callbacks relaunch on viewModelScope so the LiveData values are set on
                    // the main thread.
                    geocoder.getFromLocationName(inputString, 5, object : Geocoder.GeocodeListener { // the results arrive in the listener
                        override fun onGeocode(addresses: MutableList<Address>) {
                            // Fire and forget on viewModelScope; only the latest request publishes.
                            viewModelScope.launch {
                                if (requestId != searchRequestId) return@launch
                                addressList = ArrayList(addresses)
                                publishResultsComplete()
                            }
                        }

                        // Clears loading and picks the message by checking connectivity at the
                        // moment the error arrives.
                        override fun onError(errorMessage: String?) {
                            viewModelScope.launch {
                                if (requestId != searchRequestId) return@launch
                                mutableLoading.value = false
                                mutableMessage.value = SpannableStringBuilder(
                                    if (!isNetworkAvailable()) "Please check your internet connection."
                                    else "Could not perform the search. Please try again."
                                )
                            }
                        }
                    })
                } else {
                    // Blocking lookup for older APIs that runs on the IO dispatcher and publishes
                    // without comparing request ids.
                    @Suppress("DEPRECATION")
                    addressList = geocoder.getFromLocationName(inputString, 5)?.let { ArrayList(it) }
                    publishResultsComplete()
                }
            } catch (ex: Exception) {

                // Exceptions from either lookup path land here; the values are set on Main because
                // LiveData.setValue must run on the main thread.
                withContext(Dispatchers.Main) {
                    mutableLoading.value = false
                    val errorMessage = when {
                        !isNetworkAvailable() -> "Please check your internet connection."
                        else -> "Could not perform the search. Please try again."
                    }
                    mutableMessage.value = SpannableStringBuilder(errorMessage)
                }
            }
        }
    }

    private suspend fun publishResultsComplete() {
        withContext(Dispatchers.Main) {

            mutableLoading.value = false

            // A null or empty list falls to the guidance branch; both branches clear loading first
            // and make the results area visible.
            if (addressList != null && addressList?.size != 0) {

                mutableMessage.value = null

                val items = arrayListOf<ZalraLorAddressItemSingle>()

                for (addressObject in addressList!!) {
                    // Joins up to the first three address lines with commas, so
                    // maxAddressLineIndex 1 gives 'line0, line1'; lines past index 2 are dropped.
                    var addressString = addressObject.getAddressLine(0)
                    if (addressObject.maxAddressLineIndex >= 1) {
                        addressString += ", ${addressObject.getAddressLine(1)}"
                    }
                    if (addressObject.maxAddressLineIndex >= 2) {
                        addressString += ", ${addressObject.getAddressLine(2)}"
                    }

                    val latitude = addressObject.latitude
                    val longitude = addressObject.longitude
                    items.add(
                        ZalraLorAddressItemSingle(
                            addressString = addressString,
                            latitude = latitude,
                            longitude = longitude
                        )
                    )
                }
                // Set the address list
                mutableSearchResults.value = items
                // Queued with postValue, while the other LiveData here are set directly, so
                // observers can see the list before the visibility flag flips.
                mutableResultsVisible.postValue(true)

            } else {
                // 0 results. Add extra guidance.
                val guidanceText: String =
                    "No Results Found.\n\n"
                        .plus("Guidance:")
                        .plus(
                            "\nImprove your search results by adding one or more of the following to your street address: Area, suburb, city, state, province or country. For example: 1 Blake Avenue, Oakton, Virginia.\n\n" +
                                    "Given sufficient input, your results will be relevant to your current location.\n\n" +
                                    "Tip: If you're looking for an address on a street corner, use '&', like: Griffiths Road & Jones Road, Bryanston, Sandton\n\n" +
                                    "Some devices don't support Address Search. Type 'Mountain View' to test."
                        )

                // Set the guidance message
                val ssb = SpannableStringBuilder(guidanceText)
                // Make "Guidance:" bold
                val guidance = "Guidance:"
                // The prefix 'No Results Found.' plus two newlines is 19 characters long, so the
                // bold span covers indices 19 to 28, the nine characters of 'Guidance:'.
                val guidanceStartIndex = ssb.indexOf(guidance)
                val guidanceEndIndex = guidanceStartIndex + guidance.length
                ssb.setSpan(
                    StyleSpan(BOLD),
                    guidanceStartIndex,
                    guidanceEndIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                mutableMessage.value = ssb
                mutableResultsVisible.postValue(true)
            }
        }
    }
    //endregion

    //region Search results
    private val mutableResultsVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val resultsVisible: LiveData<Boolean> = mutableResultsVisible
    //endregion


    fun isNetworkAvailable(): Boolean {
        // Returns false when there is no active network or no capabilities for it, and true only
        // when the active network reports internet capability; it does not test that the internet
        // is actually reachable.
        val connectivityManager = app.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork ?: return false)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}

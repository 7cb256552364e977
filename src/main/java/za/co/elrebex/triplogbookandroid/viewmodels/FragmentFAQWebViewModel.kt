/*
 * Records browsing in the FAQ web screen: logBrowsedUrl shows loading with the page title, then
 * writes a UTO DEED entry naming the URL and this view model's log tag through a repository
 * created on first use.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class FragmentFAQWebViewModel(app: Application)  : BoilerplateViewModel(app) {
    /**
     * Built lazily, so no RepositoryDEEDS exists until the first logBrowsedUrl call.
     */
    private val repository :RepositoryDEEDS by lazy {
        RepositoryDEEDS(database,app.applicationContext)
    }
    private var tag = "FragmentFAQWebViewModel"
    override val logTag: String get() { return tag }
    /******************/
    /***  DEED Log  ***/
    /******************/
    fun logBrowsedUrl(theTitle:String, theUrl:String) {
        showLoading(theTitle)
        // Logged text embeds getTag(), so changing tag changes the logged entries.
        repository.logDEED(ProjectConstants.EnumDEED.UTO, "Browsed to $theUrl in $logTag")    }
}

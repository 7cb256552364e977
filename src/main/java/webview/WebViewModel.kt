package webview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentGeneralWeb
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModel

/**
 * View model of the general web screen: it loads the page (terms and conditions or privacy
 * policy) that was chosen through CommunicationFragmentGeneralWeb before the screen opened.
 */
class WebViewModel(app: Application) : BoilerplateViewModel(app) {

    private val urlState = MutableLiveData<Event<String>>()
    val urlLiveData: LiveData<Event<String>> = urlState

    private val htmlState = MutableLiveData<Event<String>>()
    val htmlLiveData: LiveData<Event<String>> = htmlState

    /**
     * With no page chosen there is nothing to show, and the screen closes.
     */
    fun startLoading() {
        when (CommunicationFragmentGeneralWeb.contentType) {
            ProjectConstants.EnumGeneralWebContentType.TermsAndConditions -> {
                showLoading("Terms and Conditions")
                urlState.value = Event("https://www.mileagediary.example/MileageDiaryTermsAndConditions.html")
            }
            ProjectConstants.EnumGeneralWebContentType.PrivacyPolicy -> {
                showLoading("Privacy Policy")
                urlState.value = Event("https://www.mileagediary.example/MileageDiaryPrivacyPolicy.html")
            }
            ProjectConstants.EnumGeneralWebContentType.None -> fragmentIsDone()
        }
    }

    fun reportError(e: Exception) {
        logError("GeneralWebViewModel:load", e)
    }
}

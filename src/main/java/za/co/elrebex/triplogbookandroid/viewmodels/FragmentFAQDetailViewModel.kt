/*
 * Turns actions on one FAQ entry into one-shot LiveData signals for the detail screen: settings
 * shortcuts, video fallbacks, walkthrough launches and Bluetooth setup. handleExternalAction maps
 * each action identifier to its own stream. Most actions post at once, but Bluetooth setup first
 * queries vehicles on the IO scope, then offers a vehicle choice, launches a walkthrough for a
 * single vehicle, or signals general setup. handleVideoResult logs a failed video and posts a URL
 * to open instead, and openFaqItem shows the entry's title and records that it was opened. Both
 * repositories are created lazily, on first use.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import app.event.Event
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.model2.WalkthroughLaunchModel
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryDEEDS
import za.co.elrebex.triplogbookandroid.data.repositories.RepositoryFAQ
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.FaqItemFactory
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemExternalActionIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughType

/**
 * Screen state for one FAQ entry. Each MutableLiveData holds an Event, so a rotation or re-observe
 * does not replay an action that was already handled.
 */
class FragmentFAQDetailViewModel(app: Application) :
    BoilerplateViewModel(app) {
    
    /**
     * Returned as logTag and appended to logged messages, so entries name the screen that wrote
     * them.
     */
    private var tag: String = "FragmentFAQDetailViewModel"
    private val faqRepository by lazy { RepositoryFAQ(database, app.applicationContext) }
    private val deedsRepository by lazy { RepositoryDEEDS(database, app.applicationContext) }

    override val logTag: String get() {
        return tag
    }
    
    private val videoUrl: MutableLiveData<Event<String>> = MutableLiveData()
    val videoUrlLive: LiveData<Event<String>> = videoUrl

    /**
     * An error takes precedence: it is logged and the video's own URL is posted. Only without an
     * error does a YouTube video ID become a URL through ProjectUtils.buildYoutubeUrl. With
     * neither, nothing is posted.
     */
    fun handleVideoResult(resultModelFromActivityVideo: ResultModelFromActivityVideo) {

        val error: String? = resultModelFromActivityVideo.errorDescription
        val redirectToYouwatch: String? = resultModelFromActivityVideo.redirectToYouTubeVideoId

        if (error != null) {
            // Log this
            deedsRepository.logEntry(
                "Videos",
                "Video Error",
                "VideoActivity error in " + tag + " on Video: " + resultModelFromActivityVideo.resultVideo.videoTitle + ": " + error,
                false,
                false
            )

            // Without a URL the error is only logged, and observers of videoUrlLive receive
            // nothing.
            val url = resultModelFromActivityVideo.resultVideo.videoUrl
            if (url != null) {
                videoUrl.postValue(Event(url))
            }
        } else if (redirectToYouwatch != null) {
            videoUrl.postValue(Event(ProjectUtils.buildYoutubeUrl(redirectToYouwatch)))
        }
    }

    // Walkthroughs
    private val walkthrough: MutableLiveData<Event<Pair<List<LocalVehicle>, EnumWalkthroughType>>> = MutableLiveData() // Pair of the vehicles and the walkthrough type
    /**
     * The vehicles to choose from, with the walkthrough to start for the chosen one.
     */
    val walkthroughLive2: LiveData<Event<Pair<List<LocalVehicle>, EnumWalkthroughType>>> = walkthrough

    /**
     * Exactly one vehicle skips the chooser: its walkthrough goes straight to the inherited
     * walkthroughState with that vehicle's ID. Any other count goes to walkthrough as a Pair for
     * the screen to offer a choice. The only caller passes a non-empty list, so in practice this
     * means two or more vehicles.
     */
    private fun postWalkthroughs(vehicles: List<LocalVehicle>, type: EnumWalkthroughType) {
        val vehicle = vehicles.firstOrNull()
        if (vehicles.size == 1 && vehicle != null) {
            this.walkthroughState.postValue(Event(WalkthroughLaunchModel(type, vehicle.vehicleId)))
        } else {
            this.walkthrough.postValue(Event(Pair(vehicles, type)))
        }
    }

    /**
     * Posts straight to walkthroughState with a caller-supplied vehicle ID, without the
     * single-vehicle check that postWalkthroughs applies.
     */
    fun postWalkthrough(walkthrough: EnumWalkthroughType, vehicleId: String) {
        this.walkthroughState.postValue(Event(WalkthroughLaunchModel(walkthrough, vehicleId)))
    }

    // Bluetooth Setup
    private val bluetoothSetup: MutableLiveData<Event<EnumWalkthroughType>> = MutableLiveData()
    /**
     * Signalled only when the Bluetooth-trigger vehicle query returns null or empty. It carries
     * BluetoothSetup as the walkthrough type.
     */
    val bluetoothSetupLive: LiveData<Event<EnumWalkthroughType>> = bluetoothSetup

    /**
     * Each of the Boolean streams from here on is only ever posted true. The arrival of a new
     * Event is the request itself.
     */
    private val doNotHibernate: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val doNotHibernateLive: LiveData<Event<Boolean>> = doNotHibernate

    private val openAppSettings: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val openAppSettingsLive: LiveData<Event<Boolean>> = openAppSettings

    private val openSettingsBatteryWhitelist: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val openSettingsBatteryWhitelistLive: LiveData<Event<Boolean>> = openSettingsBatteryWhitelist

    private val openSettingsGeneral: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val openSettingsGeneralLive: LiveData<Event<Boolean>> = openSettingsGeneral

    private val openSettingsLocation: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val openSettingsLocationLive: LiveData<Event<Boolean>> = openSettingsLocation

    private val openSettingsMobileData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val openSettingsMobileDataLive: LiveData<Event<Boolean>> = openSettingsMobileData

    private val openSettingsMobileDataSaver: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val openSettingsMobileDataSaverLive: LiveData<Event<Boolean>> = openSettingsMobileDataSaver

    private val openSettingsWiFi: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val openSettingsWiFiLive: LiveData<Event<Boolean>> = openSettingsWiFi

    /**
     * postValue is used in every branch, so posting works both from the caller's thread and from
     * the IO coroutine. Identifiers without a branch fall to else and do nothing.
     */
    fun handleExternalAction(whichOne: ProjectConstants.EnumFAQItemExternalActionIdentifier) {
        when (whichOne) {
            ProjectConstants.EnumFAQItemExternalActionIdentifier.OpenSettingsApp -> {
                openAppSettings.postValue(Event(true))
            }
            ProjectConstants.EnumFAQItemExternalActionIdentifier.OpenSettingsBatteryWhitelist -> {
                openSettingsBatteryWhitelist.postValue(Event(true))
            }
            ProjectConstants.EnumFAQItemExternalActionIdentifier.OpenSettingsGeneral -> {
                openSettingsGeneral.postValue(Event(true))
            }
            ProjectConstants.EnumFAQItemExternalActionIdentifier.OpenSettingsLocationAffectedByPowerSaving -> {
                openSettingsLocation.postValue(Event(true))
            }
            ProjectConstants.EnumFAQItemExternalActionIdentifier.OpenSettingsMobileData -> {
                openSettingsMobileData.postValue(Event(true))
            }
            ProjectConstants.EnumFAQItemExternalActionIdentifier.OpenSettingsMobileDataSaver -> {
                openSettingsMobileDataSaver.postValue(Event(true))
            }
            ProjectConstants.EnumFAQItemExternalActionIdentifier.OpenSettingsWiFi -> {
                openSettingsWiFi.postValue(Event(true))
            }
            EnumFAQItemExternalActionIdentifier.LaunchWalkthroughBluetoothSetup -> {
                // The vehicle lookup runs on ioScope, so this call returns at once and the result
                // is posted later.
                ioScope.launch {
                    val vehicles = faqRepository.getVehiclesWithTriggerBluetooth()
                    // isNullOrEmpty treats a null result like an empty one: either falls back to
                    // the general Bluetooth setup signal.
                    if (!vehicles.isNullOrEmpty()) {
                        postWalkthroughs(vehicles, EnumWalkthroughType.BluetoothSetup)
                    } else {
                        bluetoothSetup.postValue(Event(EnumWalkthroughType.BluetoothSetup))
                    }
                }
            }
            EnumFAQItemExternalActionIdentifier.DoNotHibernate -> {
                doNotHibernate.postValue(Event(true))
            }
            else -> {}
        }
    }

    /**
     * Shows the loading state with the given title, or the generic FAQ heading when it is null. A
     * null identifier skips the log entry.
     */
    fun openFaqItem(screenTitle: String?, faqIdentifier: EnumFAQItemIdentifier?) {

        this.showLoading(screenTitle ?: "Frequently Asked Questions")

        if (faqIdentifier != null) {
            // The entry is built only to read a title for the log: the spanned title as text
            // first, then the plain title, then the identifier's default title. For example, an
            // entry with no spanned title but the title "X" logs "X in
            // FragmentFAQDetailViewModel".
            FaqItemFactory.INSTANCE.getFaqItem(faqIdentifier, getApp().applicationContext).let {
                // Log this
                deedsRepository.logDEED(
                    EnumDEED.UTO,
                    (it.titleSpannable?.toString() ?: it.title ?: faqIdentifier.defaultTitle) + " in " + tag
                )
            }
        }

    }

    // The names the detail screen observes the settings requests by
    val batteryWhitelistLive: LiveData<Event<Boolean>> get() = openSettingsBatteryWhitelistLive
    /**
     * These getters return the same objects as the openSettings…Live fields, so both names deliver
     * the same events.
     */
    val generalSettingsLive: LiveData<Event<Boolean>> get() = openSettingsGeneralLive
    val locationSettingsLive: LiveData<Event<Boolean>> get() = openSettingsLocationLive
    val mobileDataLive: LiveData<Event<Boolean>> get() = openSettingsMobileDataLive
    val mobileDataSaverLive: LiveData<Event<Boolean>> get() = openSettingsMobileDataSaverLive
    val wifiSettingsLive: LiveData<Event<Boolean>> get() = openSettingsWiFiLive
}

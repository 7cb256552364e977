/*
 * Checks whether the device's location settings are good enough for the app and reports one
 * outcome per check through a single callback, which gets a result enum, a title, a message and an
 * icon id. requestLocation stores the reason text, the callback, and weak references to the
 * fragment and launcher, clears pending state, then asks the lazily created resolver to check
 * settings. The resolver reports back through onResolutionRequired, which chooses the outcome. It
 * may launch the system resolution dialog, and the caller must then pass that ActivityResult to
 * handleResolutionResult. reset clears the stored state but keeps the resolver.
 */
package za.co.elrebex.triplogbookandroid.setup

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import callbacks3.ResolutionCallback
import app.location.LocationSettings
import app.location2.LocationSettingsResolver
import java.lang.ref.WeakReference
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

class SetupManagerSettingsHelperLocation(private val context: Context): ResolutionCallback{
    /**
     * Built on first access by createHelper, which never returns null, so the ?. calls on it
     * always run.
     */
    private val locationSettingsHelper:LocationSettingsResolver? by lazy {
        createHelper()
    }

    /**
     * Every outcome reaches this through deliverResult.
     */
    private var callback: ((result:EnumSetupManagerSettingsHelperResultLocation, results:ArrayList<Any>, title: String, message: String, iconResId: Int) -> Unit)? = null
    /**
     * Used as the dialog body when the user has already denied resolution. Each requestLocation
     * call replaces it.
     */
    private var locationReason:String="Drive Diary needs to use your phone's GPS to monitor when you arrive at or leave your places, determine what route you're driving and calculate the distance travelled."


    @Volatile
    private var pendingResults: ArrayList<Any> = ArrayList()

    @Volatile
    private var resolutionPending:Boolean=false

    /**
     * Held weakly so this object does not keep the launcher or fragment alive. Once they are
     * collected, get() returns null and onResolutionRequired takes its non-UI branches.
     */
    private var activityRef: WeakReference<ActivityResultLauncher<IntentSenderRequest>?>? = null
    private var fragmentRef:WeakReference<Fragment?>?= null

    /**
     * The lazy resolver is not recreated, so it stays registered with this object as its listener.
     */
    fun reset() {
        setCallback(null)
        activityRef=null
        fragmentRef=null
        resolutionPending=false
        pendingResults.clear()
    }

    private fun getHelper(): LocationSettingsResolver?{
        return locationSettingsHelper
    }

    private fun createHelper(): LocationSettingsResolver{
        val helper= LocationSettingsResolver(context.applicationContext)
        helper.setListener(WeakReference(this))
        return helper
    }

    fun setCallback(callback: ((result:EnumSetupManagerSettingsHelperResultLocation, results:ArrayList<Any>, title: String, message: String, iconResId: Int) -> Unit)?){
        this.callback=callback
    }

    /**
     * The flag is cleared before the callback runs, so a callback that checks isResolutionPending
     * sees false.
     */
    fun deliverResult(location: EnumSetupManagerSettingsHelperResultLocation, title:String, message:String, iconResId:Int) {
        resolutionPending=false
        callback?.invoke(location, pendingResults, title, message, iconResId)
    }

    /**
     * Asks the resolver to open the settings screen from the given activity. Nothing is stored.
     */
    fun bindActivity(activity: Activity){
        val helper= getHelper()
        helper?.openLocationSettings(activity)
    }

    fun notifyResolutionDenied(){
        deliverResult(EnumSetupManagerSettingsHelperResultLocation.ResolutionAskedButDenied, "Location Settings","Your location settings are not sufficient to process your request.",R.drawable.ic_settings_applications_black_24dp)
    }

    /**
     * All state is stored before the check starts because onResolutionRequired reads
     * locationReason, both weak references and the callback.
     */
    fun requestLocation(locationIsFor:String, fragment:Fragment?, launcher:ActivityResultLauncher<IntentSenderRequest>?, callback: ((result:EnumSetupManagerSettingsHelperResultLocation, results:ArrayList<Any>, title: String, message: String, iconResId: Int) -> Unit)?) {
        locationReason=locationIsFor

        activityRef= WeakReference(launcher)
        fragmentRef=WeakReference(fragment)
        setCallback(callback)
        resolutionPending=false
        pendingResults.clear()
        checkLocationSettings()
    }

    fun checkLocationSettings(){
        val helper= getHelper()
        helper?.requestLocationSettings(context.applicationContext)
    }

    /**
     * The launcher given to requestLocation must have its result routed here; otherwise
     * resolutionPending stays true.
     */
    fun handleResolutionResult(result: androidx.activity.result.ActivityResult) {
        val helper = getHelper()
        helper?.onActivityResult(result.resultCode,result.data)
    }

    fun isResolutionPending(): Boolean {
        return resolutionPending
    }

    override fun onResolutionRequired(theSettings: LocationSettings, exception: ResolvableApiException?) {
        // Outcomes when resolution is required: Play Services missing gives
        // PlayServicesMissing...; earlier denial gives a dialog; a resolvable exception gives a
        // launch; anything else gives UnavailableFunctionality.
        if (theSettings.isResolutionRequired()) {
            if(theSettings.isPlayServicesMissing()){
                deliverResult(EnumSetupManagerSettingsHelperResultLocation.PlayServicesMissingDisabledInvalidOrNotSupported,"Google Play Services",theSettings.getPlayServicesErrorMessage()+"\nGoogle Play Services is required for Location operations.\nDrive Diary won't work unless you install the latest version of Google Play Services and ensure it is enabled.",R.drawable.ic_settings_applications_black_24dp)
            }else{
                if(theSettings.isResolutionAskedButDenied()){
                    val fragment= fragmentRef?.get()
                    if(fragment!=null){
                        // "NOT NOW" reports the denial. "GPS" runs the settings check again, which
                        // may end up back in this branch.
                        LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog("GPS Required", locationReason, fragment, true, ProjectGeneralHelper.getDrawable(context, R.drawable.ic_settings_applications_black_24dp), "NOT NOW", {notifyResolutionDenied()}, false, "GPS",{checkLocationSettings()}, false, false, 25)
                    }else{
                        notifyResolutionDenied()
                    }
                }else if(exception!=null){
                    val launcher=activityRef?.get()
                    if(launcher!=null){
                        // Set before launching, so the flag is already true while the system
                        // dialog shows.
                        resolutionPending=true
                        LocationSettingsResolver.launchResolution(exception, launcher)
                    }else{
                        // Without a live launcher the resolvable exception cannot be shown, so the
                        // missing launcher is reported instead.
                        deliverResult(EnumSetupManagerSettingsHelperResultLocation.SettingsResolutionLauncherRequired,"Setup Incomplete","Settings Resolution Launcher Required",R.drawable.ic_error_outline_black_24dp)
                    }
                }else{
                    deliverResult(EnumSetupManagerSettingsHelperResultLocation.UnavailableFunctionality,"Location Unavailable","Unable to determine your location. This device is unable to deliver locations or Drive Diary has insufficient permission and/or location feature access.",R.drawable.ic_settings_applications_black_24dp)
                }
            }
        } else {
            // Either provider is enough. For example, GPS off but network location on still gives
            // AllGood.
            if (theSettings.isGpsPresent() || theSettings.isNetworkLocationPresent()) {
                // AllGood carries an empty title and message and icon 0, so there is nothing to
                // display.
                deliverResult(EnumSetupManagerSettingsHelperResultLocation.AllGood, "","",0)
            } else {
                deliverResult(EnumSetupManagerSettingsHelperResultLocation.GPSAndOrNetworkLocationUnavailable,"Location Unavailable","Unable to determine your location. This device is unable to deliver locations or Drive Diary has insufficient permission and/or location feature access.",R.drawable.ic_settings_applications_black_24dp)
            }
        }
    }
}

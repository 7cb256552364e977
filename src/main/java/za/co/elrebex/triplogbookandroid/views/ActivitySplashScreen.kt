/*
 * Routes the app launch once the data layer is ready: a signed-in user goes to navigation, where a
 * view intent for a .trlbk backup file opens the backups screen and any other intent is parsed as
 * a deep link, while a user with no auth info goes to the auth activity. Both branches finish this
 * activity right after handing off, so it does not stay in the back stack.
 */
package za.co.elrebex.triplogbookandroid.views

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import nav.deeplink.DeepLinkHelper
import model.DestinationPendingDeepLink as NavigationModel
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication

@SuppressLint("CustomSplashScreen")
class ActivitySplashScreen: ActivityBoilerplate() {

    /**
     * Compares the text after the last dot of the URI path with "trlbk", case-sensitively:
     * "/files/trip.trlbk" gives true, while "/files/trip." and "/files/trip" give false, as does a
     * null URI or path.
     */
    private fun isBackupFileUri(navUri: Uri?): Boolean {
        navUri?.path?.let {
            // Extension after the last dot
            val idx = it.lastIndexOf('.')
            if (idx != -1 && idx < it.length - 1) {
                return it.substring(idx + 1) == "trlbk"
            }
            else {
                return false
            }
        } ?: run {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainApp = applicationContext as DraraRexAndroidApplication

        // Everything runs inside runWhenReady, so no routing happens until the data layer reports
        // ready; authInfo then picks the signed-in branch.
        DataApi.obtain(
            context = applicationContext
        ).runWhenReady {
            if (DataApi.authInfo != null) {
                // Signed in
                // Check for deeplink nav
                val navIntent = intent
                val deepLinkModel = if (navIntent.action == Intent.ACTION_VIEW) {
                    // Only handling the '*.trlbk' backup file extension for now.
                    val navUri = navIntent.data
                    when (isBackupFileUri(navUri)) {
                        true -> {
                            val prompt = true // answer explicitly
                            val location = Uri.parse("https://www.mileage-app.example/backups")  // bookmarkUrl

                            // Targets the backups fragment and passes prompt and the opened file's
                            // URI as its arguments, so that screen can act on the file.
                            val homeNav = NavigationModel(
                                true,
                                R.id.navFragmentBackups,
                                location,
                                BackupsFragmentArgs(
                                    prompt,
                                    navUri
                                ).toBundle()
                            )
                            homeNav
                        }
                        else -> null
                    }
                }
                else {
                    null
                }
                // If null then continues along normal flow with default parameters
                deepLinkModel?.let {
                    mainApp.openNavigation(
                        callingActivity = this,
                        target = it
                    )
                } ?: run {
                    // Without a backup file, the deep-link helper parses the launch intent to pick
                    // the destination.
                    mainApp.openNavigation(
                        callingActivity = this,
                        target = DeepLinkHelper.instance.parseDeepLinkIntent(intent)
                    )
                }
                // Terminate here
                finish()    // Dont surpass this activity
            }
            else {
                // Not signed in
                mainApp.startAuthActivity(
                    callingActivity = this
                )
                // Terminate here
                finish()    // Dont surpass this activity
            }
        }
    }
}

package za.co.elrebex.triplogbookandroid.utils

import androidx.fragment.app.FragmentActivity
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import app.device.DeviceHelper
import app.email.EmailSender
import androidx.core.content.ContextCompat
import dialogs.AlertHelper
import androidx.activity.result.ActivityResultLauncher
import results.Result2
import results.InsertTripResult
import za.co.elrebex.triplogbookandroid.BuildConfig
import za.co.elrebex.triplogbookandroid.R
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Holds helper functions that we need for the app
 */
object ProjectGeneralHelper {

    @JvmField
    val instance: ProjectGeneralHelper = this
    /**
     * Does nothing with the given event
     */
    fun logEvent(who: String, what: String) {}

    /**
     * Gets the version of the application
     */
    fun getAppVersion(context: Context) = if( BuildConfig.VERSION_NAME.isEmpty().or( BuildConfig.VERSION_NAME.isBlank() ) )   DeviceHelper.appVersionCodeAndName(context.applicationContext) else  "${BuildConfig.VERSION_NAME}.${BuildConfig.VERSION_CODE}"

    /**
     * Builds a result to return in case of error
     */
    fun buildErrorResult(resultError: Result2.Failure, theHeading: String, theWhenWrongWhileText: String): Result2.Error {
        // With "saving the trip", the first line reads "Something went wrong while saving the
        // trip."
        val theMessageToUse = buildString {
            append("Something went wrong while $theWhenWrongWhileText.")
            // A null localizedMessage leaves only the first line, with no trailing newline.
            resultError.exception.localizedMessage?.let { errorMessage -> append("\n$errorMessage") }
        }
        return Result2.Error( theHeading, theMessageToUse)
    }

    /**
     * Builds a result to return in case of error
     */
    fun buildFailResult(resultFail: InsertTripResult.InsertTripFailure, theHeading: String, theWhenWrongWhileText: String): Result2.Error {
        // This builds the same text as buildErrorResult, but from an InsertTripFailure.
        val theMessageToUse = buildString {
            append("Something went wrong while $theWhenWrongWhileText.")
            resultFail.exception.localizedMessage?.let { errorMessage -> append("\n$errorMessage") }
        }
        return Result2.Error( theHeading, theMessageToUse)
    }

    /**
     * Gets a drawable when a context is available, otherwise null
     */
    fun getDrawable(context: Context?, drawableID: Int): Drawable? {
        // Stays null when no context is given, so callers must handle a missing drawable.
        var feedbackDrawable: Drawable? = null

        context?.let { theContext ->
            feedbackDrawable = ContextCompat.getDrawable(theContext, drawableID)
        }
        return feedbackDrawable
    }

    /**
     * Whether the active network offers internet access.
     */
    fun isOnline(context: Context) = (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let { it.getNetworkCapabilities(it.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true }

    /**
     * Always returns false.
     */
    fun isDebugMode() = false

    /**
     * Displays a simple dialog with provided options
     * @param theContext The activity context
     * @param title The title of the dialog
     * @param message The body of the dialog
     */
    fun showAlertMessage(
        theContext: Activity?,
        title: String,
        message: String
    ) {
        // A null activity shows no dialog, and nothing else happens.
        theContext?.let { context -> AlertHelper.INSTANCE.showAlert(context, R.style.Theme_ElreBexAndroid_Design_AlertDialog, title, message, "OK") }
    }

    /**
     * Displays a dialog that offers to e-mail support about the error
     * @param theContext The activity context
     * @param title The title of the dialog
     * @param message The body of the dialog
     */
    fun showAlertDialogWithMessageAndEmailForError(
        theContext: FragmentActivity?,
        theLauncher: ActivityResultLauncher<*>?,
        title: String,
        message: String,
        techDetailsForEmailBody: String
    ) {
        // A null activity shows nothing. The email is composed only when the dialog's callback
        // fires.
        theContext?.let { context ->
            AlertHelper.INSTANCE.showAlertWithCallback(context, R.style.Theme_ElreBexAndroid_Design_AlertDialog, title, message) {
                // The body ends with "Your Message Here:" followed by a newline, so the user's
                // text follows the technical details.
                EmailSender.sendEmailWithDefaults(EmailSender.INSTANCE,
                    context, arrayListOf( "support@company.example" ), "Drive Ledger Feedback",
                    "Send feedback to support@company.example\n\nTechnical Info:$techDetailsForEmailBody\n\nYour Message Here:\n",
                    null, null, null, null, null, null, theLauncher, 0x3F0, null
                )
            }
        }

    }

    /**
     * Does nothing
     */
    fun doNothing(doAction: (()->Unit)?) {}
}

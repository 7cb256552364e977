package emailhelpers

import android.app.Activity
import app.email.EmailSender

/** Opens the user's mail app with a message ready to send. */
object EmailHelper {
    fun composeEmail(activity: Activity?, recipients: ArrayList<String>, subject: String, body: String) {
        if (activity != null) EmailSender.sendEmailViaSendTo(activity, recipients, subject, body)
    }
}

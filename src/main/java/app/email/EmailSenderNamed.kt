package app.email

import android.app.Activity
import android.net.Uri
import za.co.brivevo.libraryemail.LibraryEmailConstants.EnumEmailAttachmentMIMEType

/**
 * EmailSender in the named forms the shell, profile and subscribe screens call, each joined to the
 * sender's own form with its default alert texts and theme.
 */
object EmailSenderNamed {
    /**
     * ACTION_SENDTO to the recipients. SENDTO opens the mail app directly, so there is no chooser
     * and it carries no attachment: given one, the mail goes through sendEmail (ACTION_SEND) with it.
     */
    fun sendEmailViaSendTo(activity: Activity?, toEmailAddresses: List<String>, subject: String?, body: String?,
                           chooserTitle: String? = null, attachmentUri: Uri? = null) {
        if (attachmentUri == null) {
            EmailSender.sendEmailViaSendTo(activity, ArrayList(toEmailAddresses), subject, body)
        } else {
            EmailSender.sendEmailWithDefaults(EmailSender.INSTANCE, activity, ArrayList(toEmailAddresses), subject, body,
                null, null, null, null, arrayListOf(attachmentUri), EnumEmailAttachmentMIMEType.None, null, 0xF0, null)
        }
    }

    /** ACTION_SEND to the recipients, with the default alert texts and theme and no attachment. */
    fun sendEmail(hostingActivity: Activity, recipients: ArrayList<String>, subject: String, message: String) {
        EmailSender.sendEmailWithDefaults(EmailSender.INSTANCE, hostingActivity, recipients, subject, message,
            null, null, null, null, null, null, null, 0x3F0, null)
    }
}

package app.model2

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType

private typealias DialogInfo = UserDialogInfo

/**
 * The dialog as the trip reason add/edit screen names its parts; the initiating member is the
 * dialog's additional info. The dialog takes no callback, so a null one is all it accepts.
 */
fun UserDialogInfo(dialogTitle: String, message: String, dialogType: EnumUserDialogType, initiatingMember: String?, callback: Nothing?) =
    DialogInfo(dialogTitle, message, null, dialogType, initiatingMember, null, false)

/**
 * The dialog as the place add/edit screen names its parts; the source method is the dialog's
 * additional info.
 */
fun UserDialogInfo(title: String, message: String, userDialogType: EnumUserDialogType, sourceMethod: String?) =
    DialogInfo(title, message, null, userDialogType, sourceMethod, null, false)

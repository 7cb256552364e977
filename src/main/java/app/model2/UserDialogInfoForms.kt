package app.model2

import android.text.SpannableStringBuilder
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumUserDialogType

private typealias DialogInfo = UserDialogInfo

/**
 * A UserDialogInfo as the app's Kotlin callers build it. Positional arguments keep the
 * constructor's order (heading, message, attributed message, type, additional info, image), with
 * the scroll flag off. The screens name the same parts in their own words, and each part answers
 * to all of them:
 * - heading: title, heading, dialogTitle, userInfoHeading
 * - message: message, userInfoText
 * - type: type, userDialogType, dialogType, dialogIdentifier, errorType
 * - additional info, the text an error report carries: additionalInfo, sourceMethod,
 *   initiatingMember, reportableMessage, eer, technicalErrorInfo, faultReportAlertMessage,
 *   logMessage, useCacheKey
 * - image: image, imageResourceId, dialogImageResourceId, iconResID, iconResId, icon, imageId
 * The dialog takes no action or callback, so dialogAction and callback accept only null.
 * Heading, message and type are required by the constructor.
 */
fun UserDialogInfo(
    title: String? = null,
    message: String? = null,
    attributedMessage: SpannableStringBuilder? = null,
    type: EnumUserDialogType? = null,
    additionalInfo: String? = null,
    image: Int? = null,
    heading: String? = null,
    dialogTitle: String? = null,
    userInfoHeading: String? = null,
    userInfoText: String? = null,
    userDialogType: EnumUserDialogType? = null,
    dialogType: EnumUserDialogType? = null,
    dialogIdentifier: EnumUserDialogType? = null,
    errorType: EnumUserDialogType? = null,
    sourceMethod: String? = null,
    initiatingMember: String? = null,
    reportableMessage: String? = null,
    eer: String? = null,
    technicalErrorInfo: String? = null,
    faultReportAlertMessage: String? = null,
    logMessage: String? = null,
    useCacheKey: String? = null,
    imageResourceId: Int? = null,
    dialogImageResourceId: Int? = null,
    iconResID: Int? = null,
    iconResId: Int? = null,
    icon: Int? = null,
    imageId: Int? = null,
    dialogAction: Nothing? = null,
    callback: Nothing? = null
) = DialogInfo(
    title ?: heading ?: dialogTitle ?: userInfoHeading,
    message ?: userInfoText,
    attributedMessage,
    type ?: userDialogType ?: dialogType ?: dialogIdentifier ?: errorType,
    additionalInfo ?: sourceMethod ?: initiatingMember ?: reportableMessage ?: eer ?: technicalErrorInfo
        ?: faultReportAlertMessage ?: logMessage ?: useCacheKey,
    image ?: imageResourceId ?: dialogImageResourceId ?: iconResID ?: iconResId ?: icon ?: imageId,
    false
)

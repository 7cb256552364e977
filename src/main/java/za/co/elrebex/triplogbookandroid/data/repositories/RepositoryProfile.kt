/*
 * Sends account and settings requests for the signed-in user through dataApi and returns Result2
 * outcomes, either as Deferred values on a caller-supplied scope or through a callback. User id
 * and email come from DataApi.authInfo; when they are missing the methods return a Result2.Error
 * without calling the API. updatePreferenceAsync builds its request body and hands it to
 * updateUserSettingAsync.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.data.ConfigSecrets
import app.logging.BaseDatabaseLogger
import app.model2.KeyValuePairString
import results.Result2
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

class RepositoryProfile(db: ProjectDatabase, context: Context) :
    BaseDatabaseLogger(db, context) {



        /**
         * The Deferred completes with whatever dataApi.deleteAccount returns; the request body
         * holds the application key from ConfigSecrets, the email and the user id.
         */
        fun deleteAccountAsync(
            scope: CoroutineScope,
        ): Deferred<Result2<*>> = scope.async {
            val credentials = DataApi.authInfo
            val userId = credentials?.userId
            val emailAddress = DataApi.authInfo?.emailAddress
            // Either value missing ends the coroutine early with an error result, so no request is
            // sent.
            if (userId == null || emailAddress == null) {
                return@async Result2.Error(
                        "Delete Account Failed",
                    "Could not delete your account: Credentials empty.",
                    R.drawable.ic_error,
                )
            }
            val formBuilder = JsonObject()
            formBuilder.addProperty("applicationKey", ConfigSecrets.getInstance().secondaryValue)
            formBuilder.addProperty("email", emailAddress)
            formBuilder.addProperty("userId", userId)
            dataApi.deleteAccount(formBuilder)
        }

        /**
         * A null callback still makes the request but drops its outcome.
         */
        fun getUserLatestAuthDetails(
            sourceOfCall: ProjectConstants.EnumUpdateUserAuthInfoSource,
            callback: ((Result2<*>) -> Unit)?,
        ) {
            dataApi.getUserLatestDetails(sourceOfCall) { outcome ->
                callback?.invoke(
                    outcome,
                )
            }
        }

        /**
         * Wraps the settings request in async so callers can await it; the failure title, message
         * and image are passed through to dataApi.
         */
        fun updateUserSettingAsync(
            scope: CoroutineScope,
            formData: JsonElement,
            failureTitle: String,
            failureMessage: String,
            failureImage: Int?,
        ): Deferred<Result2<*>> = scope.async {
            dataApi
                .updateUserSettings(
                    formData,
                    failureTitle,
                    failureMessage,
                    failureImage,
                )
        }

        /**
         * Sends one setting whose value is the string "true" or "false", so enabled = false sends
         * "false". Without a user id it returns an already completed Deferred holding an error, so
         * callers await both paths the same way.
         */
        fun updatePreferenceAsync(
            enabled: Boolean,
            scope: CoroutineScope,
        ): Deferred<Result2<*>> =
            DataApi.authInfo?.userId?.let { userId ->
                val formBuilder = JsonObject()
                val settingsList = JsonArray()
                settingsList
                    .add(
                        KeyValuePairString(
                            "USHCUD",
                            if (!enabled) "false" else "true"
                        ).toMap()
                    )
                formBuilder.addProperty("userId", userId)
                formBuilder.add("theSettings", settingsList)

                updateUserSettingAsync(
                    scope,
                    formBuilder,
                    "Update Failed",
                    "Could not update your preference",
                    R.drawable.ic_error,
                )
            } ?: CompletableDeferred(
                Result2.Error(
                    "Update Failed",
                    "Could not update your preference: No Credentials.",
                    R.drawable.ic_error,
                ),
            )

    private val tag = RepositoryProfile::class.java.simpleName
    override fun getTag(): String? {
        return tag
    }

}

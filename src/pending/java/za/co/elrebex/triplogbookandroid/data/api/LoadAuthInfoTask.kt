/*
 * Awaits a deferred local authentication record and, when it is non-null, converts it with the
 * API's gson and application context into the shared ref's element. A null record leaves the ref
 * as it was, and any exception, including one thrown by await, is only logged.
 */
package za.co.elrebex.triplogbookandroid.data.api

import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo
import app.model.LocalAuthentication
import app.device.DeviceHelper

internal class LoadAuthInfoTask(
    private val deferred: Deferred<LocalAuthentication?>,
    private val authInfoRef: Ref.ObjectRef<UserAuthenticationInfo?>,
    private val api: DataApi
) {
    suspend fun invokeSuspend() {
        try {
            val local = deferred.await()
            if (local != null) {
                authInfoRef.element = UserAuthenticationInfo.factory.fromLocalModel(local, api.gson, api.context.applicationContext)
            }
        } catch (e: Exception) {
            // Errors are only logged here, with the calling method as the tag, and never reach the
            // caller.
            api.logInfo(DeviceHelper.errorTag(20), e.toString())
        }
    }
}

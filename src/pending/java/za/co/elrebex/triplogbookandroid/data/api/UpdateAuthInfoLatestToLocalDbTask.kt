package za.co.elrebex.triplogbookandroid.data.api

import app.data.ElreBexPreferences
import app.device.DeviceHelper
import storage.PreferenceStore
import kotlinx.coroutines.launch
import za.co.elrebex.triplogbookandroid.models.UserAuthenticationInfo

internal class UpdateAuthInfoLatestToLocalDbTask(
    private val info: UserAuthenticationInfo,
    private val api: DataApi,
    private val callback: ((Exception?) -> Unit)?
) {
    suspend fun invokeSuspend() {
        try {
                // 1) first update memory
                var liveAuthInfo = info
                // 2) overwrite local db with latest info
                api.database.authInfoDao().deleteAll()
                // The deleteAll above leaves this as the only row, so getLatest reads back this
                // insert.
                api.database.authInfoDao().insert(info.toLocalModel())
                // 3) populate memory with whatever is in local db
                val localInfo = api.database.authInfoDao().getLatest()
                // If the read-back returns null, the info passed in is applied instead.
                if (localInfo != null)
                    liveAuthInfo = UserAuthenticationInfo.factory.fromLocalModel(localInfo, api.gson, api.context.applicationContext)

                // The callback runs inside an ioScope coroutine, after the preference save and
                // applyAuthInfo, and not on the caller's thread.
                api.ioScope.launch {
                    // 4) apply everything
                    PreferenceStore(api.context.applicationContext, "Trip Logbook").save(ElreBexPreferences.instance.lastAuthCheckPref(DeviceHelper.utcNowMillis()))
                    api.applyAuthInfo(liveAuthInfo)
                    callback?.invoke(null)
                }
        } catch (e: Exception) {
            // Any failure in the db steps clears auth first. The callback then receives the
            // exception.
            api.ioScope.launch {
                // handle error, but just log out silently, user needs to log in again
                api.killAuthInfo()
                callback?.invoke(e)
            }
        }
    }
    }

/*
 * Hands adapter state to a MutableLiveData through postValue, which may be called off the main
 * thread and delivers asynchronously.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MutableLiveData
import app.model2.LoggingDependencyAdapterState

class LoggingDependencyItemPoster(private val liveData:MutableLiveData<LoggingDependencyAdapterState>) {
    fun postItem(item: LoggingDependencyAdapterState) {
        liveData.postValue(item)
    }

}

/*
 * A callback that publishes a list of logging modes into a MediatorLiveData. Afterwards, the
 * quick-select model initialises its debouncer on the model's UI scope.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.models.LoggingMode
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.launch

class PublishItemsFunction (liveData: MediatorLiveData<List<LoggingMode>>, model: FragmentQuickSelectLoggingModeViewModel) : Function1<List<LoggingMode>, Unit> {
    private val liveData = liveData
    private val model = model

    // publish items for view
    private fun publishItems(list: List<LoggingMode>) {
        // Assigning the value directly requires the caller to be on the main thread.
        liveData.value = list
        model.uiScope.launch {
            model.initDebouncer()
        }
    }

    override fun invoke(modes: List<LoggingMode>) {
        publishItems(modes)
    }
}

package za.co.brivevo.librarygeneralhelper.debouncer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LibraryGeneralHelperCustomDeBouncer(private var delayMillis: Long) {
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }

    // Cancels any pending action and runs the new one after the delay.
    fun debounce(action: () -> Unit) {
        cancel()
        // Each call uses a fresh scope on Dispatchers.Default, so the action runs off the main
        // thread.
        job = CoroutineScope(Dispatchers.Default).launch {
            delay(delayMillis)
            action.invoke()
        }
    }
}

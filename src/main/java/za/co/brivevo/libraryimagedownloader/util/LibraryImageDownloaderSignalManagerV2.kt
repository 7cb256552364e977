package za.co.brivevo.libraryimagedownloader.util

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LibraryImageDownloaderSignalManagerV2 {

    // Simple volatile flags rather than locks that tell the work to pause or resume
    @Volatile private var paused: Boolean = false
    @Volatile private var pauseRequested: Boolean = false

    // Held while paused so callers can check whether work is currently blocked
    @Volatile private var mutex = Mutex()

    private var job: CompletableJob = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    fun cancelWork() {
        // Make sure to unpause
        paused = false
        job.cancelChildren()
        // Once this job is cancelled, coroutines launched later in this scope are cancelled at
        // once and never take the mutex.
        job.cancel()
    }

    fun getPauseRequested() : Boolean {
        return pauseRequested
    }

    fun isMutexLocked() : Boolean {
        return mutex.isLocked
    }

    fun setPauseRequested(value: Boolean) {
        pauseRequested = value

        // Make sure not paused.
        setPaused(false)
    }

    fun setPaused(value: Boolean) {
        paused = value

        // Each call launches a coroutine that holds the mutex for as long as paused stays true,
        // which is what isMutexLocked reports. With false, the loop exits at once and the lock is
        // released.
        scope.launch {
            mutex.withLock {
                while (paused) {
                    // Polled once a second, so unpausing can leave the mutex held for up to a
                    // second.
                    delay(1000)
                }
            }
        }
    }
}

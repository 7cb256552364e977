/*
 * Base retained fragment that map implementations extend to draw markers, convert between
 * coordinates and screen points, and render marker snapshots. Snapshot requests pass through
 * enqueueSnapshot. Each completion removes its item, starts the next, and then hands the bitmap to
 * the listener. An empty queue clears the busy flag and reports onMapIdle. The listener is held
 * weakly, so events are dropped once it has been collected.
 */
package za.co.brivevo.librarymaps

import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import androidx.fragment.app.Fragment
import mapsupport.FenceMarkerOptions
import app.map2.MapEventListener
import java.lang.ref.WeakReference
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapSourceType
import za.co.brivevo.librarymaps.coord.LibraryMapsCoord

abstract class LibraryMapsRetainFragment : Fragment() {

    abstract fun generateSnapshot(item: LibraryMapMarker, onComplete: ((LibraryMapMarker, Bitmap?) -> Unit)?)

    var callbackRef: WeakReference<MapEventListener>? = null
        private set

    /**
     * Assigning null clears the reference; reading gives null once the listener has been
     * collected.
     */
    var callback: MapEventListener?
        get() = callbackRef?.get()
        set(value) = value.let { callbackRef = if (it == null) null else WeakReference(it) }

    @Volatile
    private var snapshotBusy = false

    @Volatile
    var snapshotInterrupted = false

    val cachedSnapshots = ArrayList<LibraryMapMarker>()

    val pendingSnapshots = ArrayList<LibraryMapMarker>()

    val failedSnapshots = ArrayList<LibraryMapMarker>()

    // Markers waiting for a snapshot, processed one at a time in order
    private val snapshotQueue = ArrayList<LibraryMapMarker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its queue and lists, across configuration changes.
        setRetainInstance(true)
    }

    abstract val logTag: String

    abstract val sourceType: LibraryMapSourceType

    abstract fun drawMarker(
        marker: LibraryMapMarker,
        index: Int,
        fenceMarkerOptions: FenceMarkerOptions
    )

    /**
     * A marker whose identifier is already queued is not added again, but an idle queue still
     * starts processing.
     */
    fun enqueueSnapshot(item: LibraryMapMarker) {
        if (!snapshotQueue.any { it.markerUniqueIdentifier == item.markerUniqueIdentifier }) {
            logSnapshotEvent("Added item to snapshot generation queue with identifier: ${item.markerUniqueIdentifier}.")
            snapshotQueue.add(item)
        }

        if (!snapshotBusy) {
            logSnapshotEvent("Not busy with snapshot generation. Starting.")
            snapshotBusy = true
            processSnapshotQueue()
        }
    }

    private fun logSnapshotEvent(message: String, verbose: Boolean = true) {
        callback?.onPlaceSelected(logTag, message, verbose)
    }

    /**
     * onReset runs only after all three lists have been cleared.
     */
    open fun resetCaches() {
        cachedSnapshots.clear()
        pendingSnapshots.clear()
        failedSnapshots.clear()
        onReset()
    }

    abstract fun onReset()

    private fun processSnapshotQueue() {
        if (snapshotQueue.size > 0) {
            logSnapshotEvent("Snapshot array still has entries.")
            val item = snapshotQueue[0]
            // The next item starts before onMarkerImageReady fires for the finished one; a
            // completion that runs synchronously recurses once for each queued item.
            generateSnapshot(item) { forItem, bitmap ->
                snapshotInterrupted = false

                snapshotQueue.remove(forItem)

                processSnapshotQueue()

                callback?.onMarkerImageReady(forItem, bitmap)
            }
        } else {
            logSnapshotEvent("Snapshot array empty. Stopping snapshot generation queue.")
            snapshotBusy = false
            callback?.onMapIdle()
        }
    }

    abstract fun coordToPoint(coord: LibraryMapsCoord): Point?

    abstract fun pointToCoord(point: Point): LibraryMapsCoord?
}

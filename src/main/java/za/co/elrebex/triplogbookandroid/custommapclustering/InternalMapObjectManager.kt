/*
 * Keeps groups of map objects for subclasses. Each ManagedObject collection records, in a reverse
 * map shared across the manager, which collection owns each item. Removing an item clears that
 * entry before the onObjectRemoved hook runs, and subclasses supply refresh.
 */
package za.co.elrebex.triplogbookandroid.custommapclustering

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

abstract class InternalMapObjectManager(
        map: GoogleMap?
) {
    
    protected open var map: GoogleMap? = map

    private val itemsByKey: MutableMap<Any?, Any?> = HashMap()

    private val wrapperByObject: MutableMap<Any?, ManagedObject> = HashMap()

    /**
     * The post makes refresh run later on the main looper, after the constructor and any subclass
     * initialisation have finished.
     */
    init {
        // Deferred until the main thread's queue reaches it
        Handler(Looper.getMainLooper()).post { refresh() }
    }

    abstract inner class ManagedObject {

        private val objects: MutableSet<Any?> = HashSet()

        fun addObject(item: Any?): Unit {

            objects.add(item)

            wrapperByObject[item] = this
        }

        fun getObjects(): MutableCollection<Any?> {
            return Collections.unmodifiableCollection(objects)
        }

        open fun removeObject(item: Any?): Boolean {
            return if (objects.remove(item)) {
                wrapperByObject.remove(item)
                onObjectRemoved(item)
                true
            } else {
                false
            }
        }
    }

    abstract fun onObjectRemoved(item: Any?)

    abstract fun refresh()
}

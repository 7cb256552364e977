/*
 * Adapts the clustering library's default renderer so that marker and cluster lifecycle events go
 * to a MarkerRenderListener. Each call carries rendererIdentifier, so one listener can tell
 * several renderers apart. Item option building, rendering and updates pass through public helper
 * methods before reaching the listener. A positive minClusterSize replaces the library's
 * clustering threshold.
 */
package za.co.elrebex.triplogbookandroid.custommapclustering

import android.content.Context
import android.util.Log
import app.map.MarkerClusterItem
import app.map.MarkerRenderListener
import app.device.DeviceHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import java.lang.ref.WeakReference
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper

internal class MarkerRenderer(
        context: Context,
        clusterManager: ClusterManager<MarkerClusterItem>,
        gMap: GoogleMap,
        private val rendererIdentifier: String,
        rendererListener: MarkerRenderListener,
        private val minClusterSize: Int
) : DefaultClusterRenderer<MarkerClusterItem>(context, gMap, clusterManager) {

    /**
     * The weak reference keeps this renderer from holding the listener alive. Once the listener is
     * collected, get() returns null and each forward is skipped.
     */
    private val rendererListenerRef: WeakReference<MarkerRenderListener?> = WeakReference(rendererListener)

    override fun onBeforeClusterItemRendered(item: MarkerClusterItem, markerOptions: MarkerOptions) {
        applyItemMarkerOptions(item, markerOptions)
    }

    /**
     * super is not called here, so the library's default cluster icon is not set, and the marker
     * options come only from the listener.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<MarkerClusterItem>, markerOptions: MarkerOptions) {
        rendererListenerRef.get()?.onLineOptionsBuilt(cluster, markerOptions, this.rendererIdentifier)
    }

    override fun onClusterItemRendered(item: MarkerClusterItem, marker: Marker) {
        notifyItemRendered(item, marker)
    }

    override fun onClusterItemUpdated(item: MarkerClusterItem, marker: Marker) {
        notifyItemUpdated(item, marker)
    }

    override fun onClusterRendered(cluster: Cluster<MarkerClusterItem>, marker: Marker) {
        super.onClusterRendered(cluster, marker)

        rendererListenerRef.get()?.onLineRemoved(cluster, marker, this.rendererIdentifier)
    }

    override fun onClusterUpdated(cluster: Cluster<MarkerClusterItem>, marker: Marker) {
        rendererListenerRef.get()?.onLineRendered(cluster, marker, this.rendererIdentifier)
    }

    /**
     * A positive minClusterSize draws a cluster as one marker when it holds at least that many
     * items. With 3, a cluster of 3 is drawn as a cluster and one of 2 is not. Zero or a negative
     * value falls back to the library's own rule.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MarkerClusterItem>): Boolean {

        return if (minClusterSize > 0) {
            cluster.size > (minClusterSize - 1)
        } else {
            super.shouldRenderAsCluster(cluster)
        }
    }

    /**
     * Any exception from the logging block is caught and written to Log.e under the Clustering
     * tag, so it never reaches the caller.
     */
    fun breakTies() {
        try {
            ProjectGeneralHelper.instance.doNothing {
                val date = DeviceHelper.currentDate()
                val time = DeviceHelper.currentTime()
                val timestamp = "$date-$time"
                ProjectGeneralHelper.instance.logEvent("Clustering", "$timestamp called")
            }
        } catch (e: Exception) {
            Log.e("Clustering", e.localizedMessage, e)
        }
    }

    fun applyItemMarkerOptions(item: MarkerClusterItem, markerOptions: MarkerOptions) {
        //This method is to be triggered from onBeforeClusterItemRendered
        rendererListenerRef.get()?.onItemOptionsBuilt(item, markerOptions, this.rendererIdentifier)
    }

    /**
     * super runs first, so the library finishes its own handling before the listener is told.
     */
    fun notifyItemRendered(clusterItem: MarkerClusterItem, marker: Marker) {
        //This method is to be triggered from onClusterItemRendered
        super.onClusterItemRendered(clusterItem, marker)
        rendererListenerRef.get()?.onItemRemoved(clusterItem, marker, this.rendererIdentifier)

    }

    fun notifyItemUpdated(item: MarkerClusterItem, marker: Marker) {
        //This method is to be triggered from onClusterItemUpdated
        rendererListenerRef.get()?.onItemRendered(item, marker, this.rendererIdentifier)
    }

    override fun onClustersChanged(clusters: MutableSet<out Cluster<MarkerClusterItem>>?) {
        super.onClustersChanged(clusters)

        this.rendererListenerRef.get()?.onItemsRemoved(clusters, this.rendererIdentifier)

    }
}

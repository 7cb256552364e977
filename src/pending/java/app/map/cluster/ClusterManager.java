/*
 * Keeps map items in a screen-based clustering algorithm and redraws clusters through a renderer
 * when the camera settles. Item edits hold the algorithm's own lock. recluster swaps in a new
 * ClusterTask under the manager's write lock. The task computes clusters for the current zoom on
 * the thread pool and hands them, on the main thread, to whichever renderer is current. Marker and
 * info-window clicks go to the MarkerManager, and item edits are only drawn after a recluster.
 */
package app.map.cluster;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithm;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter;
import com.google.maps.android.collections.MarkerManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Groups many items on a map based on zoom level.
 * <p/>
 * ClusterManager should be added to the map as an: <ul> <li>{@link
 * GoogleMap.OnCameraIdleListener}</li> <li>{@link
 * GoogleMap.OnInfoWindowClickListener}</li> <li>{@link
 * GoogleMap.OnMarkerClickListener}</li> </ul>
 */

public class ClusterManager implements
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener {

    /**
     * Guards only the replacement of clusterTask in recluster; all algorithm access uses the
     * algorithm's own lock instead.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final MarkerManager.Collection markerCollection;
    public final MarkerManager.Collection polygonCollection;
    public ScreenBasedAlgorithm algorithm;
    /**
     * Zoom reference for algorithms that do not recluster on every movement; it stays null until
     * the first such camera idle.
     */
    public CameraPosition lastCameraPosition;
    public ClusterRenderer renderer;
    public GoogleMap map;
    public final MarkerManager markerManager;
    public ClusterTask clusterTask;

    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        markerCollection = markerManager.newCollection();
        polygonCollection = markerManager.newCollection();
        renderer = new DefaultClusterRenderer(context, map, this);
        // Default stack: distance-based clustering wrapped in a pre-caching decorator, then
        // adapted to the screen-based interface.
        algorithm = new ScreenBasedAlgorithmAdapter(new PreCachingAlgorithmDecorator(new NonHierarchicalDistanceBasedAlgorithm()));
        // An unstarted task, so recluster can always cancel the current task without a null check.
        clusterTask = new ClusterTask();
        renderer.onAdd();
    }

    public static ClusterRenderer getRenderer(ClusterManager r) {
        return r.renderer;
    }

    @Override
    public void onCameraIdle() {

        // A renderer that also listens for camera idle gets the event before clustering starts.
        if (getRenderer(this) instanceof GoogleMap.OnCameraIdleListener) {
            ((GoogleMap.OnCameraIdleListener) getRenderer(this)).onCameraIdle();
        }

        // The algorithm learns the new camera position before it is asked whether to recluster.
        algorithm.onCameraChange(map.getCameraPosition());

        // A movement-sensitive algorithm reclusters on every idle; otherwise only a zoom change
        // does. Example: panning at zoom 12 keeps zoom equal, so nothing happens; zooming to 13
        // stores the new position and reclusters. The first idle always reclusters because
        // lastCameraPosition is null.
        if (algorithm.shouldReclusterOnMapMovement()) {
            recluster();
        } else {
            CameraPosition position = lastCameraPosition;
            if (position == null || position.zoom != map.getCameraPosition().zoom) {

                lastCameraPosition = map.getCameraPosition();
                recluster();
            }
        }
    }

    /**
     * Adds collection of items to the ClusterManager.
     */
    public boolean addItems(Collection<ClusterItem> items) {
        boolean rv = false;
        // Copied into a local so lock and unlock reach the same algorithm even if setAlgorithm
        // swaps the field in between.
        Algorithm algorithm = getAlgorithm();
        algorithm.lock();
        try {
            rv = algorithm.addItems(items);
        } finally {
            algorithm.unlock();
        }

        return rv;

    }

    /**
     * Removes all items from the ClusterManager.
     */
    public void clearItems() {
        Algorithm algorithm = getAlgorithm();
        algorithm.lock();
        try {
            algorithm.clearItems();
        } finally {
            algorithm.unlock();
        }
    }

    /**
     * Force a re-cluster on the map. You should call this after adding or
     * removing items.
     */
    public void recluster() {
        lock.writeLock().lock();
        try {
            // Attach the cluster items to the right cluster, using a background
            // thread.
            // Cancel any previously started clustering task.
            clusterTask.cancel(true);
            // An AsyncTask can run only once, so each recluster needs a new instance.
            clusterTask = new ClusterTask();
            // The zoom is read here, on the calling thread, and passed in as the task's single
            // argument.
            clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.getCameraPosition().zoom);
        } finally {
            lock.writeLock().unlock();
        }

    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markerCollection;
    }

    public MarkerManager.Collection getPolygonCollection() {
        return polygonCollection;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        getMarkerManager().onInfoWindowClick(marker);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return getMarkerManager().onMarkerClick(marker);
    }

    /**
     * Removes an item from the ClusterManager.
     */
    public boolean removeItem(ClusterItem item) {
        boolean rv = false;
        Algorithm algorithm = getAlgorithm();
        algorithm.lock();
        try {
            rv = algorithm.removeItem(item);
        } finally {
            algorithm.unlock();
        }
        return rv;
    }

    /**
     * Sets the clustering algorithm used by this ClusterManager.
     */
    public void setAlgorithm(ScreenBasedAlgorithm algorithm) {
        // The incoming algorithm is locked before it is published, so a cluster task that picks it
        // up waits until the old items have been copied in.
        algorithm.lock();
        try {
            Algorithm oldAlgorithm = getAlgorithm();
            this.algorithm = algorithm;
            if (oldAlgorithm != null) {
                // The old algorithm is locked while its items are read, so no edit can interleave
                // with the copy.
                oldAlgorithm.lock();
                try {
                    algorithm.addItems(oldAlgorithm.getItems());
                } finally {
                    oldAlgorithm.unlock();
                }
            }
        } finally {
            algorithm.unlock();
        }

        // A movement-sensitive algorithm needs the current camera position before its first
        // clustering.
        if (this.algorithm.shouldReclusterOnMapMovement()) {
            this.algorithm.onCameraChange(map.getCameraPosition());
        }

        recluster();
    }

    /**
     * Sets the renderer used by this ClusterManager. The default is
     * DefaultClusterRenderer.
     */
    public void setRenderer(ClusterRenderer view) {
        // Detach the old renderer: clear its click listeners, empty both shared collections, then
        // call onRemove.
        renderer.setOnClusterClickListener(null);
        renderer.setOnClusterItemClickListener(null);
        markerCollection.clear();
        polygonCollection.clear();
        renderer.onRemove();

        renderer = view;
        renderer.onAdd();

        renderer.setOnClusterClickListener(null);
        renderer.setOnClusterInfoWindowClickListener(null);
        renderer.setOnClusterInfoWindowLongClickListener(null);
        renderer.setOnClusterItemClickListener(null);
        renderer.setOnClusterItemInfoWindowClickListener(null);
        renderer.setOnClusterItemInfoWindowLongClickListener(null);
        // Recluster so the new renderer receives clusters for the current zoom straight away.
        recluster();
    }

    public boolean addItem(ClusterItem issue) {
        boolean rv = false;
        Algorithm algorithm = getAlgorithm();
        algorithm.lock();
        try {
            rv = algorithm.addItem(issue);
        } finally {
            algorithm.unlock();
        }
        return rv;
    }

    public interface CameraIdleListener {
    }

    public interface MarkerClickListener {
    }

    public interface InfoWindowClickListener {
    }

    public interface MarkerInfoListener {
    }

    public interface ClusterClickListener {
    }

    public interface ClusterItemClickListener {
    }

    /**
     * An inner task that reads the manager's algorithm and renderer when it runs, not when it is
     * created.
     */
    public class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster>> {
        @Override
        public Set<? extends Cluster> doInBackground(Float... zoom) {
            Algorithm algorithm = getAlgorithm();
            algorithm.lock();
            try {
                // The algorithm lock is held for the whole computation, so item edits made
                // meanwhile wait until it ends.
                return algorithm.getClusters(zoom[0]);
            } finally {
                algorithm.unlock();
            }
        }

        public void onClustersReady(Set<? extends Cluster> clusters) {
            // The renderer is looked up when the results arrive, so one swapped in during the
            // computation still receives them.
            ClusterRenderer renderer = getRenderer(ClusterManager.this);
            renderer.onClustersChanged(clusters);
        }

        @Override
        public void onPostExecute(Set<? extends Cluster> clusters) {
            onClustersReady(clusters);
        }
    }
}

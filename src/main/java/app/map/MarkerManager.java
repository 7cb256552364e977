/*
 * Keeps a two-way registry between cluster items and map markers placed in a private collection of
 * the maps utility library's MarkerManager, and reports each add, update and removal to a weakly
 * held listener, tagged with the renderer identifier. addItem looks up tracked items by item id:
 * when none exists it builds options at the item position, lets the listener adjust them, adds the
 * marker and links it; otherwise it moves the matching markers to the new item when that item
 * differs. Removal unlinks the marker from the registry before asking the shared manager to take
 * it off the map, then notifies the listener. updateItem goes through reinsertItem, which removes
 * and then re-adds, so the outcome depends on whether the stored item equals the new one.
 */
package app.map;


import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * Places the markers of one renderer on a marker collection and keeps track of
 * which cluster item each marker shows.
 */
public final class MarkerManager {
    /**
     * Held weakly so this manager does not keep the listener alive; each notification reads it
     * again and is skipped once it has been collected.
     */
    public final WeakReference<MarkerRenderListener> listener;

    /**
     * Single source of truth for which item each marker shows; every add, update and removal here
     * goes through it.
     */
    public final MarkerRegistry registry;

    /**
     * The shared utility manager, used for removal; new markers go into markerCollection instead.
     */
    public final com.google.maps.android.collections.MarkerManager markerManager;

    public final String rendererIdentifier;
    /**
     * Created from markerManager in the constructor, so markers from this renderer form their own
     * group inside a possibly shared manager.
     */
    public final com.google.maps.android.collections.MarkerManager.Collection markerCollection;

    public MarkerManager(GoogleMap  googleMap, com.google.maps.android.collections.MarkerManager markerCollection, String rendererIdentifier, MarkerRenderListener rendererListener) {
        super();
        Intrinsics.checkNotNullParameter(rendererIdentifier, "rendererIdentifier");
        Intrinsics.checkNotNullParameter(rendererListener, "rendererListener");

        this.rendererIdentifier = rendererIdentifier;
        registry = new MarkerRegistry();
        listener = new WeakReference<>(rendererListener);

        // With a null argument a new utility manager is built on googleMap; otherwise the caller's
        // manager is shared and only a fresh collection is made for this renderer.
        markerCollection = markerCollection != null ? markerCollection : new com.google.maps.android.collections.MarkerManager(googleMap);
        this.markerManager = markerCollection;
        this.markerCollection = markerCollection.newCollection();
    }

    /**
     * Items are handled in list order, so when two items share an id the first creates the marker
     * and the later one takes the update path.
     */
    public void addItems(List<MarkerClusterItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        for (MarkerClusterItem markerClusterItem : items) {
            addItem(markerClusterItem);
        }
    }

    public void addItem(MarkerClusterItem item) {
        // Check if something is already set up
        Map<MarkerClusterItem, Marker> sameId = registry.findByRendererId(item.getItemId());
        // When several tracked items share the id, only the first in hash-map iteration order is
        // compared below.
        Marker existing = sameId.isEmpty() ? null : sameId.values().iterator().next();
        if (existing == null) {
            // if no marker is there, follow normal flow
            MarkerOptions options = new MarkerOptions();
            options.position(item.getPosition());

            MarkerRenderListener tmpListener = listener.get();
            // Called before addMarker, so any change the listener makes to the options is in place
            // when the marker is created.
            if (tmpListener != null) tmpListener.onItemOptionsBuilt(item, options, rendererIdentifier);

            Marker marker = markerCollection.addMarker(options);
            Intrinsics.checkNotNullExpressionValue(marker, "addMarker(...)");

            // track into maps
            registry.link(item, marker);

            // we have a new marker
            MarkerRenderListener tmpListener1 = listener.get();
            if (tmpListener1 != null) tmpListener1.onMarkerAdded(item, marker, rendererIdentifier);
        } else {
            Marker itemMarker = existing;
            MarkerClusterItem itemForMarker = registry.getItemForMarker(itemMarker);

            // if the item has changed, update the markers of items with the same id
            if (!Intrinsics.areEqual(itemForMarker, item)) {
                // Reached only when the stored item is not equal to the new one; an equal item
                // causes no change and no listener call.
                registry.updateMatching(item.getItemId(), item, listener.get(), rendererIdentifier);
            }
        }
    }

    public void clearItems() {
        // Iterates a snapshot list, so unlinking entries inside the loop does not disturb the
        // iteration.
        List<MarkerClusterItem> list = registry.getAllItems();
        for (MarkerClusterItem markerClusterItem : list) {
            removeMarkerFor(markerClusterItem);
        }
    }

    public MarkerClusterItem getItem(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        return registry.getItemForMarker(marker);
    }

    public List<MarkerClusterItem> getItems() {
        // A new mutable copy; changing it does not touch the registry.
        return CollectionsKt.toMutableList(registry.getAllItems());
    }

    public com.google.maps.android.collections.MarkerManager.Collection getMarkerCollection() {
        return this.markerCollection;
    }

    public void removeItem(MarkerClusterItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        removeMarkerFor(item);
    }

    public void removeMarkerFor(MarkerClusterItem item) {
        Marker markerModel = registry.getMarkerForItem(item);
        if (markerModel != null) {
            // Unlinked first so that lookups no longer return the marker once it leaves the map.
            registry.unlinkMarker(markerModel);
        }
        this.markerManager.remove(markerModel);

        // notify the listener, also when no marker was found
        MarkerRenderListener tmpListener = listener.get();
        if (tmpListener != null) tmpListener.onMarkerRemoved(rendererIdentifier);
    }

    public void updateItem(MarkerClusterItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        reinsertItem(item);
    }

    /**
     * Example: if itemToUpdate equals the stored item, its marker is removed and a new one built
     * with fresh options; if it has the same id but is not equal, removal finds nothing (the
     * listener still gets onMarkerRemoved) and addItem then moves the existing marker instead.
     */
    public void reinsertItem(MarkerClusterItem itemToUpdate) {
        removeMarkerFor(itemToUpdate);
        addItem(itemToUpdate);
    }

    /**
     * Two hash maps kept in step: link, unlinkMarker and updateMatching each write both, and
     * lookups rely on the equals and hashCode of the items and markers.
     */
    public static final class MarkerRegistry {
        public final Map<Marker, MarkerClusterItem> markerToItem = new HashMap();
        public final Map<MarkerClusterItem, Marker> itemToMarker = new HashMap();

        public MarkerClusterItem getItemForMarker(Marker m) {
            Intrinsics.checkNotNullParameter(m, "m");
            return this.markerToItem.get(m);
        }

        public Marker getMarkerForItem(MarkerClusterItem markerClusterItem) {
            Intrinsics.checkNotNullParameter(markerClusterItem, "item");
            return this.itemToMarker.get(markerClusterItem);
        }

        public List<MarkerClusterItem> getAllItems() {
            // Read-only snapshot of the tracked items in hash-map order.
            return CollectionsKt.toList(this.itemToMarker.keySet());
        }

        public Map<MarkerClusterItem, Marker> findByRendererId(String itemId) {
            // Keeps the order in which matches were found; an id with no match yields an empty
            // map.
            Map<MarkerClusterItem, Marker> result = new LinkedHashMap<>();
            for (Map.Entry<MarkerClusterItem, Marker> entry : this.itemToMarker.entrySet()) {
                if (Intrinsics.areEqual(entry.getKey().getItemId(), itemId)) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }

            return result;
        }

        public void link(MarkerClusterItem item, Marker m) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(m, "m");
            itemToMarker.put(item, m);
            markerToItem.put(m, item);
        }

        public void unlinkMarker(Marker m) {
            Intrinsics.checkNotNullParameter(m, "m");
            // The item is read before removal so the reverse entry can be dropped too; an unknown
            // marker gives a null item and leaves both maps unchanged.
            MarkerClusterItem old = markerToItem.get(m);
            markerToItem.remove(m);
            TypeIntrinsics.asMutableMap(itemToMarker).remove(old);
        }

        /**
         * Moves every marker whose item has the given id over to the updated item.
         * @param withId // ID of the item we intend to search for
         * @param updatedItem // new item that replaces the old one
         */
        public void updateMatching(
                String withId,
                MarkerClusterItem updatedItem,
                MarkerRenderListener listener,
                String rendererIdentity
        ) {
            Intrinsics.checkNotNullParameter(withId, "withId");
            Intrinsics.checkNotNullParameter(updatedItem, "updatedItem");
            Intrinsics.checkNotNullParameter(rendererIdentity, "rendererIdentity");
            Map<MarkerClusterItem, Marker> result = findByRendererId(withId);
            if (!result.isEmpty()) {
                // The loop runs over the copy returned by findByRendererId, so changing
                // itemToMarker inside it is allowed.
                for (Map.Entry<MarkerClusterItem, Marker> entry : result.entrySet()) {
                    Marker marker = entry.getValue();
                    // Exact double comparison; setPosition is called only when latitude or
                    // longitude actually differs.
                    if (marker.getPosition().latitude != updatedItem.getLatitude()
                            || marker.getPosition().longitude != updatedItem.getLongitude()) {
                        marker.setPosition(new LatLng(updatedItem.getLatitude(), updatedItem.getLongitude()));
                    }

                    marker.setTag(updatedItem); // update

                    markerToItem.put(marker, updatedItem); // put the real thing
                    // remove the old item...
                    itemToMarker.remove(entry.getKey());
                    itemToMarker.put(updatedItem, marker); // put the real thing linkage

                    // Called once per moved marker, and skipped when no listener is given.
                    if (listener != null) listener.onMarkerUpdated(updatedItem, marker, rendererIdentity);
                }
            }
        }
    }
}

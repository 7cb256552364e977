package za.co.elrebex.triplogbookandroid.custommapclustering;

import com.google.android.gms.maps.model.LatLng;

import app.map.PulsingHaloObjectRaw;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.GoogleMap;

import java.util.Collection;
import java.util.Iterator;

/* Specialised store to access position-based objects by identifier */
public final class ClusterItemStore extends InternalMapObjectManager {

    /* Constructor */
    public ClusterItemStore(GoogleMap mapController) {
        super(mapController);
    }

    /* Create store */
    public IdentifiedItemStore createStore() {
        // Each call returns a new, separate store.
        return new IdentifiedItemStore();
    }

    /* Typed hook called from onObjectRemoved; does nothing here */
    public void onItemAdded(PulsingHaloObjectRaw item) {
    }

    @Override
    public void onObjectRemoved(Object object) {
        onItemAdded((PulsingHaloObjectRaw) object);
    }

    @Override
    public void refresh() {}

    /* Store to manage identified objects */
    public final class IdentifiedItemStore extends ManagedObject {

        /* Constructor */
        public IdentifiedItemStore() {}

        /* Add marker relative to unique identifier */
        public final PulsingHaloObjectRaw addMarker(LatLng position, String withIdentifier) {
            Intrinsics.checkNotNullParameter(position, "position");
            Intrinsics.checkNotNullParameter(withIdentifier, "withIdentifier");
            // An identifier maps to at most one item. A match at the same position is returned as
            // is; a moved one is removed and replaced by a new instance.
            PulsingHaloObjectRaw existingItem = findById(withIdentifier);
            if (existingItem != null) {

                //  -- if coordinates don't match - remove item and add it again
                //  -- otherwise return the existing item

                if (existingItem.getCoordinate().latitude != position.latitude || existingItem.getCoordinate().longitude != position.longitude){
                    // Positions are compared with exact equality on both components, so any
                    // difference, however small, replaces the item.
                    removeObject(existingItem);
                }
                else{
                    return existingItem;
                }
            }

            /* Add pulsing halo position-based object - with identifier */
            PulsingHaloObjectRaw item = new PulsingHaloObjectRaw(withIdentifier, position );
            addObject(item);
            return item;
        }


        /* Find object with known identifier */
        public final PulsingHaloObjectRaw findById(String identifier) {
            // Returns the first item whose identifier matches, or null when nothing matches or
            // there is no object collection.
            Collection objects = getObjects();
            if (objects != null) {
               Iterator iterator = objects.iterator();

               Object item;
               while (true) {
                  if (!iterator.hasNext()) {
                     item = null;
                     break;
                  }

                  Object element = iterator.next();
                  PulsingHaloObjectRaw it = (PulsingHaloObjectRaw) element;
                  // Null entries count as having no identifier.
                  if (Intrinsics.areEqual(it != null ? it.getIdentifier() : null, identifier)) {
                     item = element;
                     break;
                  }
               }
               return (PulsingHaloObjectRaw) item;
            } else {
                return null;
            }
         }


        /* Objects currently stored */
        public final Collection getItems() {
            return getObjects();
        }
    }
}

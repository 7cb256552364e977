/*
 * Carries the outcome of one ClusterDiffer.buildDiff call for circles, polylines and pulsing
 * halos. It holds three sets of objects to draw and three sets of drawn objects to take off the
 * map. buildDiff always passes six non-null sets, empty where nothing changes, so a consumer can
 * iterate each one without a null check. Each set is the LinkedHashSet buildDiff filled, held by
 * reference, so iteration follows the order buildDiff found the entries in.
 */
package app.map;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class RenderingChangeSet {

    /**
     * CircleObjectRaw entries for places and fences whose id is not yet drawn.
     */
    public final Set addCirclesQueue;

    /**
     * PolylineCandidate entries whose polylineId is not yet drawn.
     */
    public final Set addPolylinesQueue;

    /**
     * PulsingHaloObjectRaw entries for lone Current items whose identifier is not yet shown.
     */
    public final Set addPulsingHalosQueue;

    /**
     * CircleObject entries taken from the caller's set of drawn circles.
     */
    public final Set removeCirclesQueue;

    /**
     * PolylineObject entries from the drawn set. At low zoom, only those whose source is
     * LiveTrackTables appear.
     */
    public final Set removePolylinesQueue;

    /**
     * PulsingHaloObjectRaw entries taken from the caller's set of drawn halos.
     */
    public final Set removePulsingHalos;

    /**
     * Each of the six sets throws if null, so consumers never see a missing set.
     */
    public RenderingChangeSet(Set addCirclesQueue, Set addPolylinesQueue, Set addPulsingHalosQueue, Set removeCirclesQueue, Set removePolylinesQueue, Set removePulsingHalos) {
        Intrinsics.checkNotNullParameter(addCirclesQueue, "addCirclesQueue");
        Intrinsics.checkNotNullParameter(addPolylinesQueue, "addPolylinesQueue");
        Intrinsics.checkNotNullParameter(addPulsingHalosQueue, "addPulsingHalosQueue");
        Intrinsics.checkNotNullParameter(removeCirclesQueue, "removeCirclesQueue");
        Intrinsics.checkNotNullParameter(removePolylinesQueue, "removePolylinesQueue");
        Intrinsics.checkNotNullParameter(removePulsingHalos, "removePulsingHalos");
        this.addCirclesQueue = addCirclesQueue;
        this.addPolylinesQueue = addPolylinesQueue;
        this.addPulsingHalosQueue = addPulsingHalosQueue;
        this.removeCirclesQueue = removeCirclesQueue;
        this.removePolylinesQueue = removePolylinesQueue;
        this.removePulsingHalos = removePulsingHalos;
    }

    public final Set getAddCirclesQueue() {
        return this.addCirclesQueue;
    }

    public final Set getAddPolylinesQueue() {
        return this.addPolylinesQueue;
    }

    public final Set getAddPulsingHalosQueue() {
        return this.addPulsingHalosQueue;
    }

    public final Set getRemoveCirclesQueue() {
        return this.removeCirclesQueue;
    }

    public final Set getRemovePolylinesQueue() {
        return this.removePolylinesQueue;
    }

    public final Set getRemovePulsingHalos() {
        return this.removePulsingHalos;
    }

    /**
     * Compares all six sets by content through Set.equals, so order inside a set does not matter.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderingChangeSet)) {
            return false;
        }
        RenderingChangeSet renderingChangeSet = (RenderingChangeSet) other;
        if (!Intrinsics.areEqual(this.addCirclesQueue, renderingChangeSet.addCirclesQueue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addPolylinesQueue, renderingChangeSet.addPolylinesQueue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addPulsingHalosQueue, renderingChangeSet.addPulsingHalosQueue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.removeCirclesQueue, renderingChangeSet.removeCirclesQueue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.removePolylinesQueue, renderingChangeSet.removePolylinesQueue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.removePulsingHalos, renderingChangeSet.removePulsingHalos)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((((((((this.addCirclesQueue.hashCode() * 31) + this.addPolylinesQueue.hashCode()) * 31) + this.addPulsingHalosQueue.hashCode()) * 31) + this.removeCirclesQueue.hashCode()) * 31) + this.removePolylinesQueue.hashCode()) * 31) + this.removePulsingHalos.hashCode();
    }

    public String toString() {
        // The printed label is MarkerAssociatedObjectRenderingAssessmentResult rather than the
        // class name, so log searches must use that text.
        return "MarkerAssociatedObjectRenderingAssessmentResult(addCirclesQueue=" + this.addCirclesQueue + ", addPolylinesQueue=" + this.addPolylinesQueue + ", addPulsingHalosQueue=" + this.addPulsingHalosQueue + ", removeCirclesQueue=" + this.removeCirclesQueue + ", removePolylinesQueue=" + this.removePolylinesQueue + ", removePulsingHalos=" + this.removePulsingHalos + ")";
    }
}

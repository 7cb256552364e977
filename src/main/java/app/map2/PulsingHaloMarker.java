package app.map2;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public class PulsingHaloMarker {
    public String identifier;
    public LatLng position;
    public Point screenPoint;

    /**
     * position and screenPoint are stored as given and may be null. Only the identifier goes
     * through Intrinsics.checkNotNullParameter.
     */
    public PulsingHaloMarker(String pulsingHaloIdentifier, LatLng position, Point screenPoint) {
        Intrinsics.checkNotNullParameter(pulsingHaloIdentifier, "pulsingHaloIdentifier");
        this.identifier = pulsingHaloIdentifier;
        this.position = position;
        this.screenPoint = screenPoint;
    }

    public final LatLng getPosition() {
        return this.position;
    }

    public final String getIdentifier() {
        return this.identifier;
    }
}

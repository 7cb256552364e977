/*
 * Stand-in for the Google Maps renderer, which can't run here: under Robolectric no Play services
 * is installed, so a MapView only shows its "having trouble with Google Play services" panel and
 * never hands out a map. Robolectric shadows of the maps classes the app (and the maps utility
 * library it draws through) calls give each MapView a map on getMapAsync that keeps what is drawn
 * on it: markers with their titles, snippets, tags and positions, circles, polylines with their
 * points, ground overlays, the map type and the camera. The
 * camera moves at once (an animation finishes when the main looper next runs) and a spherical
 * Mercator projection over the view's size places points on the screen. No tiles are drawn and
 * no one touches the map, so click, drag and info-window listeners are taken and never called; a
 * snapshot is a blank bitmap of the view's size. The shadows are registered for every test in
 * src/test/resources/robolectric.properties; each MapView gets its own map.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Robolectric shadows replace the Maps classes so that a test can run code that draws on a map and
 * then read back what that code left on it through drawnOn. A MapView builds its GoogleMap on the
 * first getMapAsync and posts the callback to the main looper. Each added marker, circle, polyline
 * or overlay goes into a list on that map's shadow and keeps that list so that remove can take it
 * out. A camera update carries a function that the map applies to its own shadow. Each projection
 * copies the camera, padding and view size when it is made, so one taken before a move still
 * places points by the old camera. Listener calls, load callbacks and snapshots run only when the
 * main looper next runs.
 */
public final class MapsStandIn {

    private MapsStandIn() {
    }

    /** What the map holds, for a test to read. */
    public static ShadowGoogleMap drawnOn(GoogleMap map) {
        return Shadow.extract(map);
    }

    private static void later(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    @Implements(value = MapView.class, isInAndroidSdk = false)
    public static class ShadowMapView extends ShadowViewGroup {
        @RealObject
        private MapView view;
        private GoogleMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = Shadow.newInstanceOf(GoogleMap.class);
                ((ShadowGoogleMap) Shadow.extract(map)).view = view;
            }
            later(() -> callback.onMapReady(map));
        }

        /* The view's lifecycle: the stand-in has no renderer to start, pause or save. */

        @Implementation
        protected void onCreate(Bundle state) {
        }

        @Implementation
        protected void onStart() {
        }

        @Implementation
        protected void onResume() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onStop() {
        }

        @Implementation
        protected void onDestroy() {
        }

        @Implementation
        protected void onLowMemory() {
        }

        @Implementation
        protected void onSaveInstanceState(Bundle state) {
        }
    }

    /** The renderer is this stand-in: it is ready at once. */
    @Implements(value = MapsInitializer.class, isInAndroidSdk = false)
    public static class ShadowMapsInitializer {
        @Implementation
        protected static int initialize(android.content.Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(value = GoogleMap.class, isInAndroidSdk = false)
    public static class ShadowGoogleMap {
        private View view;
        private final List<Marker> markers = new ArrayList<>();
        private final List<Circle> circles = new ArrayList<>();
        private final List<Polyline> polylines = new ArrayList<>();
        private final List<GroundOverlay> overlays = new ArrayList<>();
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        private int mapType = GoogleMap.MAP_TYPE_NORMAL;
        /** Left, top, right, bottom: the part of the view the camera centres in leaves these out. */
        private final int[] padding = new int[4];
        private GoogleMap.OnCameraMoveListener moveListener;
        private GoogleMap.OnCameraIdleListener idleListener;
        private GoogleMap.OnMapLoadedCallback loadedCallback;

        public List<Marker> markers() {
            return markers;
        }

        public List<Polyline> polylines() {
            return polylines;
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = Shadow.newInstanceOf(Marker.class);
            ShadowMarker drawn = Shadow.extract(marker);
            drawn.on = markers;
            drawn.position = options.getPosition();
            drawn.title = options.getTitle();
            drawn.snippet = options.getSnippet();
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected Circle addCircle(CircleOptions options) {
            Circle circle = Shadow.newInstanceOf(Circle.class);
            ((ShadowCircle) Shadow.extract(circle)).on = circles;
            circles.add(circle);
            return circle;
        }

        @Implementation
        protected Polyline addPolyline(PolylineOptions options) {
            Polyline polyline = Shadow.newInstanceOf(Polyline.class);
            ShadowPolyline drawn = Shadow.extract(polyline);
            drawn.on = polylines;
            drawn.points = new ArrayList<>(options.getPoints());
            polylines.add(polyline);
            return polyline;
        }

        @Implementation
        protected GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
            GroundOverlay overlay = Shadow.newInstanceOf(GroundOverlay.class);
            ShadowGroundOverlay drawn = Shadow.extract(overlay);
            drawn.on = overlays;
            drawn.position = options.getLocation() != null ? options.getLocation() : options.getBounds().getCenter();
            overlays.add(overlay);
            return overlay;
        }

        @Implementation
        protected void clear() {
            markers.clear();
            circles.clear();
            polylines.clear();
            overlays.clear();
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            camera = ((ShadowCameraUpdate) Shadow.extract(update)).move.apply(this);
            later(() -> {
                if (moveListener != null) moveListener.onCameraMove();
                if (idleListener != null) idleListener.onCameraIdle();
            });
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, int durationMs, GoogleMap.CancelableCallback callback) {
            // durationMs is ignored and the callback only ever gets onFinish, never onCancel. In
            // Maps the animation takes the given time, and a later camera change cancels it
            // through onCancel.
            moveCamera(update);
            if (callback != null) later(callback::onFinish);
        }

        @Implementation
        protected Projection getProjection() {
            Projection projection = Shadow.newInstanceOf(Projection.class);
            ShadowProjection shadow = Shadow.extract(projection);
            shadow.camera = camera;
            shadow.scale = 256 * density();
            shadow.width = view.getWidth();
            shadow.height = view.getHeight();
            shadow.centreX = (view.getWidth() + padding[0] - padding[2]) / 2.0;
            shadow.centreY = (view.getHeight() + padding[1] - padding[3]) / 2.0;
            return projection;
        }

        private float density() {
            return view.getResources().getDisplayMetrics().density;
        }

        /** The camera that shows the bounds whole, padding left around them, in the padded view. */
        private CameraPosition fit(LatLngBounds bounds, int around) {
            double left = ShadowProjection.x(bounds.southwest.longitude), right = ShadowProjection.x(bounds.northeast.longitude);
            double top = ShadowProjection.y(bounds.northeast.latitude), bottom = ShadowProjection.y(bounds.southwest.latitude);
            LatLng centre = new LatLng(ShadowProjection.latitude((top + bottom) / 2), ShadowProjection.longitude((left + right) / 2));
            double width = view.getWidth() - padding[0] - padding[2] - 2.0 * around;
            double height = view.getHeight() - padding[1] - padding[3] - 2.0 * around;
            // A view with no room left, whether not yet laid out or narrower than its padding,
            // only recentres at the current zoom. Maps instead throws IllegalStateException for a
            // bounds update on a map that has not been laid out.
            if (width <= 0 || height <= 0) return new CameraPosition(centre, camera.zoom, camera.tilt, camera.bearing);
            double scale = Math.min(width / Math.max(right - left, 1e-9), height / Math.max(bottom - top, 1e-9)) / (256 * density());
            float zoom = (float) Math.max(2, Math.min(21, Math.log(scale) / Math.log(2)));
            return new CameraPosition(centre, zoom, camera.tilt, camera.bearing);
        }

        @Implementation
        protected UiSettings getUiSettings() {
            return Shadow.newInstanceOf(UiSettings.class);
        }

        @Implementation
        protected int getMapType() {
            return mapType;
        }

        @Implementation
        protected void setMapType(int type) {
            mapType = type;
        }

        @Implementation
        protected void setPadding(int left, int top, int right, int bottom) {
            padding[0] = left;
            padding[1] = top;
            padding[2] = right;
            padding[3] = bottom;
        }

        @Implementation
        protected void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
            moveListener = listener;
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            idleListener = listener;
        }

        /** The map has no tiles to load: the latest callback set runs once the main looper runs. */
        @Implementation
        protected void setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback callback) {
            loadedCallback = callback;
            later(() -> {
                GoogleMap.OnMapLoadedCallback due = loadedCallback;
                loadedCallback = null;
                if (due != null) due.onMapLoaded();
            });
        }

        @Implementation
        protected void snapshot(GoogleMap.SnapshotReadyCallback callback) {
            Bitmap blank = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            later(() -> callback.onSnapshotReady(blank));
        }

        /* Layers, indoor maps and touch: nothing here draws them or touches the map. */

        @Implementation
        protected void setMyLocationEnabled(boolean enabled) {
        }

        @Implementation
        protected boolean setIndoorEnabled(boolean enabled) {
            // This always returns false. In Maps it returns true when indoor maps could be enabled
            // on this map.
            return false;
        }

        @Implementation
        protected void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        }

        @Implementation
        protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        }

        @Implementation
        protected void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        }

        @Implementation
        protected void setOnInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener) {
        }

        @Implementation
        protected void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {
        }

        @Implementation
        protected void setOnCircleClickListener(GoogleMap.OnCircleClickListener listener) {
        }

        @Implementation
        protected void setOnPolygonClickListener(GoogleMap.OnPolygonClickListener listener) {
        }
    }

    /** Controls and gestures: the stand-in shows no controls and takes no gestures. */
    @Implements(value = UiSettings.class, isInAndroidSdk = false)
    public static class ShadowUiSettings {
        @Implementation
        protected void setCompassEnabled(boolean enabled) {
        }

        @Implementation
        protected void setMapToolbarEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomControlsEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomGesturesEnabled(boolean enabled) {
        }
    }

    /** Spherical Mercator: a world of scale * 2^zoom pixels square, the camera's target at the padded view's centre. */
    @Implements(value = Projection.class, isInAndroidSdk = false)
    public static class ShadowProjection {
        private CameraPosition camera;
        private double scale;
        private double centreX;
        private double centreY;
        private int width;
        private int height;

        /** A longitude's place across a world one unit wide. */
        static double x(double longitude) {
            return (longitude + 180) / 360;
        }

        /** A latitude's place down a world one unit high. */
        static double y(double latitude) {
            double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        static double longitude(double x) {
            return x * 360 - 180;
        }

        static double latitude(double y) {
            return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        }

        private double size() {
            return scale * Math.pow(2, camera.zoom);
        }

        @Implementation
        protected Point toScreenLocation(LatLng location) {
            // Points are placed from the target and zoom alone: tilt and bearing are ignored here.
            // In Maps the projection turns with the bearing and foreshortens with the tilt.
            return new Point((int) Math.round(centreX + (x(location.longitude) - x(camera.target.longitude)) * size()),
                    (int) Math.round(centreY + (y(location.latitude) - y(camera.target.latitude)) * size()));
        }

        @Implementation
        protected LatLng fromScreenLocation(Point point) {
            return new LatLng(latitude(y(camera.target.latitude) + (point.y - centreY) / size()),
                    longitude(x(camera.target.longitude) + (point.x - centreX) / size()));
        }

        @Implementation
        protected VisibleRegion getVisibleRegion() {
            LatLng nearLeft = fromScreenLocation(new Point(0, height));
            LatLng nearRight = fromScreenLocation(new Point(width, height));
            LatLng farLeft = fromScreenLocation(new Point(0, 0));
            LatLng farRight = fromScreenLocation(new Point(width, 0));
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }
    }

    /** A camera move: the camera it gives a map. */
    @Implements(value = CameraUpdate.class, isInAndroidSdk = false)
    public static class ShadowCameraUpdate {
        private Function<ShadowGoogleMap, CameraPosition> move;
    }

    @Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
    public static class ShadowCameraUpdateFactory {
        private static CameraUpdate update(Function<ShadowGoogleMap, CameraPosition> move) {
            CameraUpdate update = Shadow.newInstanceOf(CameraUpdate.class);
            ((ShadowCameraUpdate) Shadow.extract(update)).move = move;
            return update;
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
            return update(map -> new CameraPosition(target, zoom, map.camera.tilt, map.camera.bearing));
        }

        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition position) {
            return update(map -> position);
        }

        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            return update(map -> map.fit(bounds, padding));
        }
    }

    /** Icons are kept as the bitmap they are made from; nothing draws them. */
    @Implements(value = BitmapDescriptorFactory.class, isInAndroidSdk = false)
    public static class ShadowBitmapDescriptorFactory {
        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap image) {
            return new BitmapDescriptor(ObjectWrapper.wrap(image));
        }
    }

    /*
     * What is drawn. Each keeps the list of its map that holds it, so remove takes it off; each is
     * the one object it is equal to (the maps utility library keys its collections by them).
     */

    @Implements(value = Marker.class, isInAndroidSdk = false)
    public static class ShadowMarker {
        @RealObject
        private Marker real;
        private List<Marker> on;
        private LatLng position;
        private String title;
        private String snippet;
        private Object tag;
        private boolean infoWindowShown;

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng position) {
            this.position = position;
        }

        @Implementation
        protected String getTitle() {
            return title;
        }

        @Implementation
        protected void setTitle(String title) {
            this.title = title;
        }

        @Implementation
        protected String getSnippet() {
            return snippet;
        }

        @Implementation
        protected void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        @Implementation
        protected Object getTag() {
            return tag;
        }

        @Implementation
        protected void setTag(Object tag) {
            this.tag = tag;
        }

        @Implementation
        protected void showInfoWindow() {
            infoWindowShown = true;
        }

        @Implementation
        protected void hideInfoWindow() {
            infoWindowShown = false;
        }

        @Implementation
        protected boolean isInfoWindowShown() {
            return infoWindowShown;
        }

        /* How it is drawn: nothing is drawn. */

        @Implementation
        protected void setIcon(BitmapDescriptor icon) {
        }

        @Implementation
        protected void setAnchor(float u, float v) {
        }

        @Implementation
        protected void setZIndex(float zIndex) {
        }

        @Implementation
        protected void remove() {
            on.remove(real);
        }

        @Implementation
        public boolean equals(Object other) {
            return real == other;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }

    @Implements(value = Circle.class, isInAndroidSdk = false)
    public static class ShadowCircle {
        @RealObject
        private Circle real;
        private List<Circle> on;

        @Implementation
        protected void remove() {
            on.remove(real);
        }

        @Implementation
        public boolean equals(Object other) {
            return real == other;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }

    @Implements(value = Polyline.class, isInAndroidSdk = false)
    public static class ShadowPolyline {
        @RealObject
        private Polyline real;
        private List<Polyline> on;
        private List<LatLng> points;

        @Implementation
        protected List<LatLng> getPoints() {
            return points;
        }

        @Implementation
        protected void remove() {
            on.remove(real);
        }

        @Implementation
        public boolean equals(Object other) {
            return real == other;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }

    @Implements(value = GroundOverlay.class, isInAndroidSdk = false)
    public static class ShadowGroundOverlay {
        @RealObject
        private GroundOverlay real;
        private List<GroundOverlay> on;
        private LatLng position;

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setDimensions(float width) {
        }

        @Implementation
        protected void setTransparency(float transparency) {
        }

        @Implementation
        protected void remove() {
            on.remove(real);
        }

        @Implementation
        public boolean equals(Object other) {
            return real == other;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(real);
        }
    }
}

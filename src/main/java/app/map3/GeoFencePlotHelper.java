/*
 * Draws a geofence over a Google map by layering custom views above the MapView inside a container
 * FrameLayout: a DottedCircleView around a center marker and, optionally, a DottedLineView.
 * Companion.create fixes the map type, weak references to the marker and the container, and the
 * drawing options. The caller must first run updateCenterPoint, which computes the on-screen
 * center from the marker. updateEdgePoint then converts an edge coordinate to a screen point
 * through the map fragment, stores its pixel distance from the center in angleDegrees, and
 * rebuilds the views through attachViews when it changes. Nothing is inserted for other map types
 * or when the container's first child is not a MapView.
 */
package app.map3;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import com.google.android.gms.maps.MapView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarymaps.LibraryMapConstants;
import za.co.brivevo.librarymaps.LibraryMapUtils;
import za.co.brivevo.librarymaps.LibraryMapsRetainFragment;
import za.co.brivevo.librarymaps.coord.LibraryMapsCoord;
import za.co.brivevo.librarymaps.geofenceplot.LibraryMapsGeoFencePlotHelperConstants;

public final class GeoFencePlotHelper {
    public static final Companion Companion = new Companion(null);
    /**
     * Held weakly, so the helper does not keep the marker or the container alive. Once either is
     * collected, center updates and view insertion do nothing.
     */
    private WeakReference centerMarkerView;
    private boolean clockwise;
    private float dashSpacing;
    private DottedLineView edgeViewLine;
    private WeakReference mapViewContainer;
    private LibraryMapConstants.LibraryMapSourceType mapType;
    private int offsetX;
    private int offsetY;
    private int radius;
    private boolean visible;
    /**
     * Holds the center-to-edge pixel distance written by updateEdgePoint. It is passed as the
     * first argument of both option objects and of offsetPoint, and starts at -1 before any edge
     * is measured.
     */
    private int angleDegrees = -1;
    private Point centerPoint = null;
    /**
     * Screen point of the latest edge coordinate. attachViews clears it after use, so it only
     * reaches a line view built during the same update.
     */
    private Point pointOnEdge = null;
    private LibraryMapsGeoFencePlotHelperConstants.EnumLibraryMapsDottedLineRadiusOnMapViewCalcPreference calcPreference = LibraryMapsGeoFencePlotHelperConstants.EnumLibraryMapsDottedLineRadiusOnMapViewCalcPreference.CenterAndEdgePointCoordinates;
    private boolean filled;
    private int lineWidth;
    private float alpha;
    private DottedCircleView mapView;
    /**
     * The secondary line stays off until configureSecondary enables it.
     */
    private boolean showSecondary = false;
    private int secondaryAngle = 0;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * This is the only place that sets mapType, centerMarkerView and mapViewContainer. A
         * helper built any other way throws UninitializedPropertyAccessException from the methods
         * that read them.
         */
        public final GeoFencePlotHelper create(LibraryMapConstants.LibraryMapSourceType forMapType, View withCenterMarkerView, FrameLayout andContainerView, int offsetX, int offsetY, float dashSpacing, int radius, boolean clockwise, boolean filled, int lineWidth, boolean visible, float alpha) {
            Intrinsics.checkNotNullParameter(forMapType, "forMapType");
            Intrinsics.checkNotNullParameter(withCenterMarkerView, "withCenterMarkerView");
            Intrinsics.checkNotNullParameter(andContainerView, "andContainerView");
            GeoFencePlotHelper helper = new GeoFencePlotHelper();
            helper.mapType = forMapType;
            helper.centerMarkerView = new WeakReference(withCenterMarkerView);
            helper.mapViewContainer = new WeakReference(andContainerView);
            helper.offsetX = offsetX;
            helper.offsetY = offsetY;
            helper.radius = radius;
            helper.dashSpacing = dashSpacing;
            helper.clockwise = clockwise;
            helper.filled = filled;
            helper.lineWidth = lineWidth;
            helper.visible = visible;
            helper.alpha = alpha;
            return helper;
        }
    }

    /**
     * Rebuilds both overlays from the current fields, and returns without changes until
     * updateCenterPoint has set centerPoint. The old circle is removed first, so repeated calls
     * never stack duplicates.
     */
    public final void attachViews(Context toContext) {
        if (this.centerPoint == null) {
            return;
        }
        detachMapView();
        int angleDegrees = this.angleDegrees;
        Point point = this.centerPoint;
        int circleRadius = this.radius;
        int circleOffsetY = this.offsetY;
        float circleDashSpacing = this.dashSpacing;
        int circleOffsetX = this.offsetX;
        boolean circleFilled = this.filled;
        int circleLineWidth = this.lineWidth;
        boolean circleVisible = this.visible;
        float circleAlpha = this.alpha;
        boolean circleClockwise = this.clockwise;
        DottedCircleOptions options = new DottedCircleOptions(angleDegrees, point, circleRadius, circleOffsetY, circleDashSpacing, circleOffsetX, circleFilled, circleLineWidth, circleVisible, circleAlpha, circleClockwise);
        // The views are built with the application context of the given context.
        Context applicationContext = toContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.mapView = new DottedCircleView(applicationContext, null, 0, options);
        LibraryMapConstants.LibraryMapSourceType libraryMapSourceType = this.mapType;
        if (libraryMapSourceType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapType");
            libraryMapSourceType = null;
        }
        switch (libraryMapSourceType) {
            case Google:
                WeakReference containerReference = this.mapViewContainer;
                if (containerReference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapViewContainer");
                    containerReference = null;
                }
                ViewGroup container = (ViewGroup) ((FrameLayout) containerReference.get());
                // The circle is inserted at index 1, directly above the map, only when the
                // container's first child is a MapView. Otherwise the new view is created but
                // never added.
                if ((container != null ? container.getChildAt(0) : null) instanceof MapView) {
                    WeakReference targetReference = this.mapViewContainer;
                    if (targetReference == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapViewContainer");
                        targetReference = null;
                    }
                    ViewGroup target = (ViewGroup) ((FrameLayout) targetReference.get());
                    if (target != null) {
                        target.addView(this.mapView, 1);
                    }
                    View circleView = this.mapView;
                    if (circleView != null) {
                        // -1 is MATCH_PARENT for both sides, so the overlay covers the whole
                        // container and can draw at any screen point.
                        circleView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    }
                }
                break;
            default:
                break;
        }
        // The old line is removed even when showSecondary is now false, so turning the secondary
        // line off takes effect on the next attach.
        detachSecondaryView();
        if (this.showSecondary) {
            int lineAngleDegrees = this.angleDegrees;
            Point centerPoint = this.centerPoint;
            int radius = this.radius;
            Point pointOnEdge = this.pointOnEdge;
            int offsetY = this.offsetY;
            float dashSpacing = this.dashSpacing;
            int offsetX = this.offsetX;
            boolean filled = this.filled;
            int lineWidth = this.lineWidth;
            boolean visible = this.visible;
            float alpha = this.alpha;
            boolean clockwise = this.clockwise;
            int secondaryAngle = this.secondaryAngle;
            LibraryMapsGeoFencePlotHelperConstants.EnumLibraryMapsDottedLineRadiusOnMapViewCalcPreference calcPreference = this.calcPreference;
            DottedLineOptions lineOptions = new DottedLineOptions(lineAngleDegrees, centerPoint, radius, pointOnEdge, offsetY, dashSpacing, offsetX, filled, lineWidth, visible, alpha, clockwise, secondaryAngle, calcPreference);
            Context lineApplicationContext = toContext.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(lineApplicationContext, "getApplicationContext(...)");
            this.edgeViewLine = new DottedLineView(lineApplicationContext, null, 0, lineOptions);
            LibraryMapConstants.LibraryMapSourceType lineMapSourceType = this.mapType;
            if (lineMapSourceType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapType");
                lineMapSourceType = null;
            }
            switch (lineMapSourceType) {
                case Google:
                    WeakReference containerReference = this.mapViewContainer;
                    if (containerReference == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapViewContainer");
                        containerReference = null;
                    }
                    ViewGroup container = (ViewGroup) ((FrameLayout) containerReference.get());
                    View firstChild = container != null ? container.getChildAt(0) : null;
                    if (firstChild instanceof MapView) {
                        // Index 2 when the container's second child is the circle view, else 1
                        int index = container.getChildAt(1) instanceof DottedCircleView ? 2 : 1;
                        WeakReference targetReference = this.mapViewContainer;
                        if (targetReference == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapViewContainer");
                            targetReference = null;
                        }
                        ViewGroup target = (ViewGroup) ((FrameLayout) targetReference.get());
                        if (target != null) {
                            target.addView(this.edgeViewLine, index);
                        }
                        View lineView = this.edgeViewLine;
                        if (lineView != null) {
                            lineView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // With the edge point cleared, the next updateEdgePoint compares against null, so any
        // non-null edge point counts as changed on that call.
        this.pointOnEdge = null;
    }

    /**
     * Removes the circle only while it has a parent and the container is still alive. The mapView
     * reference itself is kept, and the next attach replaces it.
     */
    public final void detachMapView() {
        View view = this.mapView;
        if (view != null) {
            if (view.getParent() != null) {
                WeakReference weakReference = this.mapViewContainer;
                if (weakReference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapViewContainer");
                    weakReference = null;
                }
                ViewGroup viewGroup = (ViewGroup) ((FrameLayout) weakReference.get());
                if (viewGroup != null) {
                    viewGroup.removeView(this.mapView);
                }
            }
        }
    }

    /**
     * Returns null until a center exists. Otherwise it asks LibraryMapUtils.offsetPoint for a
     * point from the center, using the stored angleDegrees value and the requested angle, then
     * shifts it. For example, a result of (120, 80) with offsets 5 and -10 gives (125, 70).
     */
    public final Point pointAtOffset(int onCircumferenceAtAngleDegrees, int withOffsetX, int withOffsetY) {
        Point point = this.centerPoint;
        if (point != null) {
            Point offsetPointTemp = LibraryMapUtils.INSTANCE.offsetPoint(point, this.angleDegrees, onCircumferenceAtAngleDegrees);
            return new Point(offsetPointTemp.x + withOffsetX, offsetPointTemp.y + withOffsetY);
        }
        return null;
    }

    /**
     * Converts the screen center back to a map coordinate through the fragment, or returns null
     * before updateCenterPoint has run.
     */
    public final LibraryMapsCoord getCenterCoord(LibraryMapsRetainFragment theMapFragment) {
        Intrinsics.checkNotNullParameter(theMapFragment, "theMapFragment");
        if (this.centerPoint != null) {
            Point point = this.centerPoint;
            Intrinsics.checkNotNull(point);
            return theMapFragment.pointToCoord(point);
        }
        return null;
    }

    public final void configureSecondary(boolean showSecondary, LibraryMapsGeoFencePlotHelperConstants.EnumLibraryMapsDottedLineRadiusOnMapViewCalcPreference calcPreference, int secondaryAngle) {
        Intrinsics.checkNotNullParameter(calcPreference, "calcPreference");
        this.showSecondary = showSecondary;
        this.calcPreference = calcPreference;
        // Clamps the angle to 0..270, so -15 becomes 0, 300 becomes 270 and 90 stays 90. The new
        // settings only show after the next attachViews.
        this.secondaryAngle = secondaryAngle < 0 ? 0 : secondaryAngle > 270 ? 270 : secondaryAngle;
    }

    public final void detachSecondaryView() {
        // Follows the same removal rule as detachMapView, applied to the line view.
        DottedLineView dottedLineView = this.edgeViewLine;
        if (dottedLineView != null) {
            if (dottedLineView.getParent() != null) {
                WeakReference weakReference = this.mapViewContainer;
                if (weakReference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapViewContainer");
                    weakReference = null;
                }
                ViewGroup viewGroup = (ViewGroup) ((FrameLayout) weakReference.get());
                if (viewGroup != null) {
                    viewGroup.removeView(this.edgeViewLine);
                }
            }
        }
    }

    public final void updateEdgePoint(Context context, LibraryMapsRetainFragment theMapFragment, LibraryMapsCoord edgeCoordinateLatLng) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(theMapFragment, "theMapFragment");
        Intrinsics.checkNotNullParameter(edgeCoordinateLatLng, "edgeCoordinateLatLng");
        // Edge updates that arrive before a center exists are ignored and do not record the edge
        // point.
        if (this.centerPoint == null) {
            return;
        }
        Point point = theMapFragment.coordToPoint(edgeCoordinateLatLng);
        boolean edgeHasChanged = !Intrinsics.areEqual(point, this.pointOnEdge);
        this.pointOnEdge = point;
        Point centerPoint = this.centerPoint;
        // The distance is truncated to an int, so 60.9 becomes 60. It is 0 when the fragment
        // returns no point.
        int pixelDistance = (centerPoint == null || point == null) ? 0 : (int) LibraryMapUtils.INSTANCE.pixelDistance(centerPoint, point);
        // Views are rebuilt when the distance's magnitude differs from the stored one, or when it
        // matches but the edge point moved. For example, a stored 60 and a new 60 at the same
        // point skip the rebuild, while a new 61 triggers it.
        boolean angleHasChanged = Math.abs(pixelDistance) == Math.abs(this.angleDegrees) ? edgeHasChanged : true;
        if (angleHasChanged) {
            this.angleDegrees = pixelDistance;
            attachViews(context);
        }
    }

    /**
     * Always replaces centerPoint with a new (0, 0) point before filling it in. If the marker view
     * has been collected, the center stays (0, 0) and later attaches draw from there. The
     * parameters shadow the offsetX and offsetY fields, and only the arguments are used. Nothing
     * is redrawn here; a later attachViews or updateEdgePoint applies the new center.
     */
    public final void updateCenterPoint(int offsetX, int offsetY) {
        this.centerPoint = new Point();
        WeakReference weakReference = this.centerMarkerView;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerMarkerView");
            weakReference = null;
        }
        View centerMarker = (View) weakReference.get();
        if (centerMarker != null) {
            Point point = this.centerPoint;
            if (point != null) {
                // The marker's center plus the offset, truncated to int: x 40.6, offset 10 and
                // width 51 give 40 + 10 + 25 = 75.
                point.x = ((int) centerMarker.getX()) + offsetX + (centerMarker.getWidth() / 2);
            }
            Point point2 = this.centerPoint;
            if (point2 != null) {
                point2.y = ((int) centerMarker.getY()) + offsetY + (centerMarker.getHeight() / 2);
            }
        }
    }
}

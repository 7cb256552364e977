/*
 * Horizontal strip of logging-mode feature tiles, each 80 dp wide, with 1 dp divider views between
 * them. populate picks the tiles from the mode string ("Manual" or "Auto") and the stack type
 * (Triggers or SupportedFeatures), and rebuilds the strip from scratch on every call. Every tile
 * has this view as its delegate, and selections are forwarded to a weakly held
 * LoggingFeatureListener set through setDelegate. Without a live listener, selections are dropped.
 */
package za.co.elrebex.triplogbookandroid.customviews;

import app.device.DeviceHelper;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dordavik.ui.LoggingFeatureListener;
import app.dordavik.ui.LoggingModeSelectionListener;
import app.dordavik.ui.LoggingModeView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import za.co.elrebex.triplogbookandroid.R;
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants;

/* View containing features to display for automatic / manual logging */
public final class ViewLoggingModeFeatureStack extends LinearLayoutCompat implements LoggingModeSelectionListener {

    /**
     * Holds the listener given to setDelegate; null until then.
     */
    public WeakReference delegate;

    /* Constructor */
    public ViewLoggingModeFeatureStack(Context context, AttributeSet attrs) {
        // Mask 4 makes defStyleAttr 0 and keeps attrs.
        this(context, attrs, 0, 4, null);
    }

    /* Constructor */
    public ViewLoggingModeFeatureStack(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Horizontal, so tiles and dividers line up side by side.
        this.setOrientation(HORIZONTAL);
    }

    /* Constructor multiplexing */
    public ViewLoggingModeFeatureStack(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

     /* Populate feature bar at bottom of cell
      * .. mode displayed-> Manual / Auto
      * .. type displayed -> Feature types
      * .. isAutoDetect -> adds the places trigger feature to the Auto triggers
      */
     public final void populate(String mode, EnumViewLoggingModeFeatureStackType displayed, boolean isAutoDetect){

        /* Remove all existing views */
        this.removeAllViews();

        // A null mode or stack type leaves the strip empty, since the views were already removed;
        // so does any mode string other than exactly "Manual" or "Auto".
        if (mode != null && displayed != null) {

            int featureWidth = this.getFeatureWidth();
            // This single LayoutParams object is given to every tile: 80 dp wide and -1
            // (MATCH_PARENT) tall. Changing it for one tile changes it for all of them.
            LinearLayoutCompat.LayoutParams featureParams = new LinearLayoutCompat.LayoutParams(featureWidth, -1);

            switch( displayed ) {
                /* Triggers */
                case Triggers:
                    /* "Manual" selected */
                    if ( Intrinsics.areEqual(mode, "Manual") ) {
                        ViewLoggingModeFeatureStack baseView = this;
                        // Manual triggers get a single ManualStartTrip tile followed by a divider,
                        // two children in all.
                        LoggingModeView manualStartTripView = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        manualStartTripView.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.ManualStartTrip, mode);
                        manualStartTripView.setLayoutParams( featureParams );
                        // Each tile gets this view as its delegate, so a selection on it reaches
                        // onLoggingModeSelected.
                        manualStartTripView.setDelegate(baseView);
                        this.addView( (View)manualStartTripView);
                        this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );
                    }
                    else if ( Intrinsics.areEqual(mode, "Auto") ) {

                        /* Auto-Detection feature -> Bluetooth */
                        ViewLoggingModeFeatureStack baseView = this;
                        // Auto triggers always start with Bluetooth and end with PlusManual; with
                        // isAutoDetect, PlacesTrigger and its divider are inserted between them,
                        // giving 5 children instead of 3.
                        LoggingModeView bluetoothView = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        bluetoothView.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.Bluetooth, mode);
                        bluetoothView.setLayoutParams(featureParams);
                        bluetoothView.setDelegate(baseView);
                        this.addView( (View)bluetoothView);
                        this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );

                        /* Auto-Detection feature -> Places Trigger */
                        if (isAutoDetect) {
                            ViewLoggingModeFeatureStack placesBaseView = this;
                            LoggingModeView placesTriggerView = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                            placesTriggerView.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.PlacesTrigger, mode);
                            placesTriggerView.setLayoutParams(featureParams);
                            placesTriggerView.setDelegate(placesBaseView);
                            this.addView( (View)placesTriggerView);
                            this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );
                        }

                        /* Auto-Detection feature -> Mix Auto/Manual */
                        ViewLoggingModeFeatureStack plusManualBaseView = this;
                        LoggingModeView plusManualView = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        plusManualView.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.PlusManual, mode);
                        plusManualView.setLayoutParams(featureParams);
                        plusManualView.setDelegate(plusManualBaseView);
                        this.addView( (View)plusManualView);
                    }
                    break;
                /* Supported features */
                case SupportedFeatures:
                    /* "Manual" features */
                    if ( Intrinsics.areEqual(mode, "Manual") ) {
                        ViewLoggingModeFeatureStack baseView = this;
                        // Manual supported features are LiveTracking, PlacesFeature and
                        // RouteAttributes with a divider between each: 5 children and no trailing
                        // divider.
                        LoggingModeView liveTrackingView = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        liveTrackingView.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.LiveTracking, mode);
                        liveTrackingView.setLayoutParams( featureParams );
                        liveTrackingView.setDelegate( baseView );
                        this.addView( (View)liveTrackingView);
                        this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );

                        ViewLoggingModeFeatureStack featureView = this;
                        LoggingModeView placesFeature = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        placesFeature.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.PlacesFeature, mode);
                        placesFeature.setLayoutParams( featureParams );
                        placesFeature.setDelegate( featureView );
                        this.addView( (View)placesFeature);
                        this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );

                        featureView = this;
                        LoggingModeView attributesFeature = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        attributesFeature.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.RouteAttributes, mode);
                        attributesFeature.setLayoutParams( featureParams );
                        attributesFeature.setDelegate( featureView );
                        this.addView( (View)attributesFeature);
                    }
                    /* "Auto" feature stack */
                    else if ( Intrinsics.areEqual(mode, "Auto") ) {
                        ViewLoggingModeFeatureStack featureView = this;
                        // Auto supported features are the Manual set plus ZeroTouch: 4 tiles and 3
                        // dividers, so 4 x 80 + 3 x 1 = 323 dp of width.
                        LoggingModeView liveTrackingView = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        liveTrackingView.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.LiveTracking, mode);
                        liveTrackingView.setLayoutParams( featureParams );
                        liveTrackingView.setDelegate( featureView );
                        this.addView( (View)liveTrackingView);
                        this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );

                        featureView = this;
                        LoggingModeView placesFeature = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        placesFeature.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.PlacesFeature, mode);
                        placesFeature.setLayoutParams( featureParams );
                        placesFeature.setDelegate( featureView  );
                        this.addView( (View)placesFeature);
                        this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );

                        featureView = this;
                        LoggingModeView attributesFeature = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        attributesFeature.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.RouteAttributes, mode);
                        attributesFeature.setLayoutParams( featureParams );
                        attributesFeature.setDelegate( featureView  );
                        this.addView( (View)attributesFeature);
                        this.addView( ViewLoggingModeFeatureStack.this.getFeatureHorizontalLineView() );

                        featureView = this;
                        LoggingModeView zeroTouchFeature = new LoggingModeView(this.getContext(), (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                        zeroTouchFeature.setLoggingMode(ProjectConstants.EnumLoggingModeFeatureType.ZeroTouch, mode);
                        zeroTouchFeature.setLayoutParams( featureParams );
                        zeroTouchFeature.setDelegate( featureView  );
                        this.addView( (View)zeroTouchFeature);
                    }
                    break;
                // Any other stack type adds nothing.
                default:
                    break;
            }
        }
    }

    /* Delegate callback - feature selected */
    @Override
    public void onLoggingModeSelected(String whichLoggingModeKey, ProjectConstants.EnumLoggingModeFeatureType whatFeature) {
        Intrinsics.checkNotNullParameter(whichLoggingModeKey, "whichLoggingModeKey");
        Intrinsics.checkNotNullParameter(whatFeature, "whatFeature");
        LoggingFeatureListener loggingFeatureListener;
         // The listener is looked up on each selection; if it was never set or has been collected,
         // the selection is silently dropped.
         if (this.delegate != null) {
             loggingFeatureListener = (LoggingFeatureListener)this.delegate.get();
             if (loggingFeatureListener != null) {
                 loggingFeatureListener.onLoggingModeFeatureSelected(whichLoggingModeKey, whatFeature);
             }
         }
    }

    /* Set delegate */
    public final void setDelegate( LoggingFeatureListener delegate ) {
         // A null listener is rejected with an exception; the listener is held weakly, so this
         // view does not keep it alive.
         Intrinsics.checkNotNullParameter(delegate, "delegate");
         this.delegate = new WeakReference(delegate);
    }

    /* Get feature divider element */
    private View getFeatureHorizontalLineView(){
        Context ctx = this.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
        // The divider reuses LoggingModeView with no mode or delegate set and only a background
        // color, so it shows as a plain line.
        LoggingModeView lineView = new LoggingModeView(ctx, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
        int lPx = DeviceHelper.instance.dpToPx(1);
        int hPx = this.getFeatureWidth();
        // The divider is 1 dp wide and as tall as a tile is wide (80 dp), not as tall as the
        // strip.
        lineView.setLayoutParams( new LinearLayoutCompat.LayoutParams(lPx, hPx) );

        int color = ContextCompat.getColor(this.getContext(), R.color.colorDivider);
        ColorDrawable divider = new ColorDrawable(color);
        lineView.setBackground(divider);

        return (View) lineView;
    }

    /* Get width of feature dimensions */
    private int getFeatureWidth(){
        // Tile width and divider height both come from this one conversion of 80 dp, so they
        // always match.
        return DeviceHelper.instance.dpToPx(80) ;
    }
 
}

/*
 * Supplies the contents of map info windows by reading back the object stored in marker.tag.
 * Because getInfoWindow returns null, the map keeps its default window frame and calls
 * getInfoContents for the body. That method sends a MarkerClusterItem to a place, waypoint or
 * vehicle builder according to its type, and sends a StaticCluster to the cluster builder. Each
 * builder inflates a fresh layout with no parent and fills it from the item. Markers tagged with
 * anything else get no custom contents.
 */
package app.map

import com.google.maps.android.collections.MarkerManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.algo.StaticCluster
import com.google.maps.android.clustering.Cluster

import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumMapClusterItemType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import com.google.android.gms.maps.GoogleMap

internal class MarkerClusterRenderer(
		googleMap: GoogleMap,
		val context: Context
): MarkerManager (googleMap) {

	override fun getInfoWindow(marker: Marker): View? {
		return null
	}

	/**
	 * Picks a layout from what marker.tag holds. A MarkerClusterItem goes by its type, a StaticCluster is
	 * treated as a cluster of MarkerClusterItem, and anything else gets null.
	 */
	override fun getInfoContents(marker: Marker): View? {

		if (marker.tag is MarkerClusterItem) {

			val mClusterItem = marker.tag as MarkerClusterItem

			// This when is an expression over the enum with no else branch, so it must cover every
			// type; adding a new type stops it compiling until that type gets a branch.
			val infoView = when (mClusterItem.type) {
				EnumMapClusterItemType . Place -> {
					createPlaceView(mClusterItem)
				}
				// Start, Finish and Waypoint share one view built from the title, the description
				// and the accuracy.
				EnumMapClusterItemType.Start,
				EnumMapClusterItemType.Finish,
				EnumMapClusterItemType.Waypoint -> {
					createWaypointView(mClusterItem)
				}
				EnumMapClusterItemType.Current -> {
					createCurrentView(mClusterItem)
				}
			}
			return infoView

		}else if  (marker.tag is StaticCluster<*>) {


			// The cast checks only that the tag is a Cluster; the element type is not checked
			// until createClusterView casts the first item.
			val mCluster = marker.tag as Cluster<MarkerClusterItem>

			// With only an else branch, every cluster tag gets the cluster view.
			val infoView = when (mCluster) {
					else -> {
						createClusterView(mCluster)
					}
				}

			return infoView

		}

		// Returning null lets the map fall back to its default contents for this marker.
		return null

	}

	private fun createClusterView(cluster: Cluster<MarkerClusterItem>): View {

		val inflater = LayoutInflater.from(context)

		val infoView = inflater.inflate(
				R.layout.view_marker_cluster_item,
				null)

		// populate the items in the view (TextViews, ImageViews etc.)


		val clusterSize = infoView.findViewById<TextView>(R.id.marker_cluster_cluster_size_tv)
		// Shows the item count, for example "3" for a cluster of three markers.
		clusterSize?.text = cluster.items.size.toString()

		// first() needs a non-empty cluster and throws NoSuchElementException on an empty one.
		val firstItem = cluster.items.first() as MarkerClusterItem

		// Only the first item's type names the cluster: a Place gives "Places" and any other type
		// gives "Waypoints", whatever the types of the other items.
		val typeString = when (firstItem.type) {
				EnumMapClusterItemType. Place,
			-> "Places"
			else -> {
				"Waypoints"
			}
		}

		val clusterName = infoView.findViewById<TextView>(R.id.marker_cluster_cluster_name_tv)
		clusterName?.text = typeString

		// A cluster shows no accuracy, so the accuracy line of the shared layout is hidden.
		val markerAccuracy = infoView.findViewById<TextView>(R.id.marker_cluster_accuracy_tv)
		if (markerAccuracy != null) {
			markerAccuracy?.visibility = View.GONE
		}

		return infoView

	}

	private fun createPlaceView(markerClusterItem: MarkerClusterItem): View {

		val inflater = LayoutInflater.from(context)

		val infoView = inflater.inflate(
				R.layout.view_marker_place_item,
				null)

		// populate the items in the view (TextViews, ImageViews etc.)


		val addressText = infoView.findViewById<TextView>(R.id.marker_place_address_tv)
		// A place view shows only the description, as its address line; the title is not used.
		addressText?.text = markerClusterItem.infoWindowDescription

		return infoView

	}

	private fun createWaypointView(markerClusterItem: MarkerClusterItem): View {

		val inflater = LayoutInflater.from(context)

		// Reuses the cluster layout, putting the item's title in the size field and the
		// description in the name field.
		val infoView = inflater.inflate(
				R.layout.view_marker_cluster_item,
				null)

		// populate the items in the view (TextViews, ImageViews etc.)


		val clusterSize = infoView.findViewById<TextView>(R.id.marker_cluster_cluster_size_tv)
		if (clusterSize != null) {
			clusterSize?.text = markerClusterItem.infoWindowTitle
		}


		val clusterName = infoView.findViewById<TextView>(R.id.marker_cluster_cluster_name_tv)
		if (clusterName != null) {
			clusterName?.text = markerClusterItem.infoWindowDescription
		}

		val markerAccuracy = infoView.findViewById<TextView>(R.id.marker_cluster_accuracy_tv)


		// An accuracy of 12 makes the line read "Accuracy within 12 meters"; with null, the line
		// is hidden.
		if (markerClusterItem.locationHorizontalAccuracyMeters != null) {

			if (markerAccuracy != null) {
				markerAccuracy?.visibility = View.VISIBLE
			}
			markerAccuracy?.text = "Accuracy within " + markerClusterItem.locationHorizontalAccuracyMeters + " meters"
		}else {
			if (markerAccuracy != null) {
				markerAccuracy?.visibility = View.GONE
			}
		}

		return infoView

	}

	private fun createCurrentView(markerClusterItem: MarkerClusterItem): View {

		val inflater = LayoutInflater.from(context)

		val infoView = inflater.inflate(
				R.layout.view_marker_vehicle_item,
				null)

		// populate the items in the view (TextViews, ImageViews etc.)

		val registration = infoView.findViewById<TextView>(R.id.marker_vehicle_registration_tv)
		// These view lookups are used without null checks, so the vehicle layout must contain each
		// id read here, or the assignment throws a NullPointerException.
		registration.text = markerClusterItem.vehicleRegistration

		val markerVehicleName = infoView.findViewById<TextView>(R.id.marker_vehicle_name_tv)
		markerVehicleName.text = ProjectConstants.formatVehicleName(markerClusterItem.vehicleName,null)

		val marker_vehicle_odo = infoView.findViewById<TextView>(R.id.marker_vehicle_odo_tv)
		marker_vehicle_odo.text = ProjectConstants.formatVehicleOdo(context.applicationContext,markerClusterItem.vehicleOdo)

		// from place description
		val marker_accuracy_tv = infoView.findViewById<TextView>(R.id.marker_accuracy_tv)

		// Without a from-place description, the line is cleared and removed from the layout;
		// otherwise it is shown with the formatted text.
		if (markerClusterItem.fromPlaceDescription == null) {
			marker_accuracy_tv.text = null
			marker_accuracy_tv.visibility = View.GONE
		}else {
			marker_accuracy_tv.visibility = View.VISIBLE
			marker_accuracy_tv.text = ProjectConstants.formatFromPlaceDescription(context.applicationContext,markerClusterItem.fromPlaceDescription)
		}

		// coordinate
		val marker_coordinate_tv = infoView.findViewById<TextView>(R.id.marker_coordinate_tv)
		marker_coordinate_tv.text = ProjectConstants.formatLocationDateAndAccuracy(context.applicationContext,markerClusterItem.locationDateAndAccuracy)

		// distance
		val marker_distance_tv = infoView.findViewById<TextView>(R.id.marker_distance_tv)
		marker_distance_tv.text = ProjectConstants.formatDistanceThusFar(context.applicationContext,markerClusterItem.distanceThusFar)

		// live tracked
		val marker_is_live_iv = infoView.findViewById<ImageView>(R.id.marker_is_live_iv)
		// Live-tracked items get the tilted link icon and all others get the link-off icon.
		if (markerClusterItem.isLiveTracked) {
			marker_is_live_iv.setImageDrawable(ContextCompat.getDrawable(context.applicationContext,R.drawable.link_tilted))
		}else {
			marker_is_live_iv.setImageDrawable(ContextCompat.getDrawable(context.applicationContext,R.drawable.link_off))
		}

		// trigger
		val marker_trip_trigger = infoView.findViewById<ImageView>(R.id.marker_trip_trigger_iv)
		// None and any value not listed, including null, show the car icon, while Bluetooth and
		// Places each get their own icon.
		when (markerClusterItem.tripTrigger) {
			EnumVehicleTripTrigger. None -> {
				marker_trip_trigger.setImageDrawable(ContextCompat.getDrawable(context.applicationContext,R.drawable.directions_car))
			}

			EnumVehicleTripTrigger. Bluetooth -> {
				marker_trip_trigger.setImageDrawable(ContextCompat.getDrawable(context.applicationContext,R.drawable.bluetooth))
			}

			EnumVehicleTripTrigger. Places -> {
				marker_trip_trigger.setImageDrawable(ContextCompat.getDrawable(context.applicationContext,R.drawable.near_me))
			}

			else -> {
				marker_trip_trigger.setImageDrawable(ContextCompat.getDrawable(context.applicationContext, R.drawable.directions_car))
			}
		}

		return infoView

	}


}

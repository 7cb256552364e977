/*
 * Holds one map point for the clustering library together with the text and vehicle details that
 * its info window shows. The position is rebuilt from latitude and longitude on every getPosition
 * call, and the title and snippet come straight from the info window fields. The renderer reads an
 * instance back from marker.tag, picks a layout by its type and fills that layout from the
 * remaining fields. Equality compares every field, but the hash uses itemId alone.
 */
package app.map

import android.graphics.drawable.Drawable
import android.net.Uri

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.ClusterItem
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapFenceLocationType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumMapClusterItemType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger

/**
 * MarkerClusterItem
 * a cluster item carrying the details shown in its marker's info window
 *
 */

class MarkerClusterItem(itemId: String,
                        latitude: Double,
                        longitude: Double,
                        locationHorizontalAccuracyMeters:Int?,
                        previousLatLng:LatLng?,
                        markerText: String?,
                        infoWindowTitle: String,
                        infoWindowDescription: String,
                        type: EnumMapClusterItemType,
                        placeType:LibraryMapFenceLocationType?=null,
                        placeRadius:Int?=null,
                        userId:String,
                        vehicleId:String?=null,
                        vehicleName:String?=null,
                        vehicleUrl:String?=null,
                        vehicleUri: Uri?=null,
                        vehicleDrawable: Drawable?=null,
                        vehicleRegistration:String?=null,
                        vehicleOdo:String?=null,
                        locationDateAndAccuracy:String?=null,
                        fromPlaceDescription:String?=null,
                        distanceThusFar:String?=null,
                        isLiveTracked:Boolean = false,
                        tripTrigger:EnumVehicleTripTrigger?
) :ClusterItem {

     override fun toString(): String {
          return "MarkerClusterItem(itemId=$itemId, latitude=$latitude, longitude=$longitude, locationHorizontalAccuracyMeters=$locationHorizontalAccuracyMeters, previousLocation=$previousLocation, markerText=$markerText, infoWindowTitle=$infoWindowTitle, infoWindowDescription=$infoWindowDescription, type=$type, placeType=$placeType, placeRadius=$placeRadius, userId=$userId, vehicleId=$vehicleId, vehicleName=$vehicleName, vehicleUrl=$vehicleUrl, vehicleUri=$vehicleUri, vehicleDrawable=$vehicleDrawable, vehicleRegistration=$vehicleRegistration, vehicleOdo=$vehicleOdo, locationDateAndAccuracy=$locationDateAndAccuracy, fromPlaceDescription=$fromPlaceDescription, distanceThusFar=$distanceThusFar, isLiveTracked=$isLiveTracked, tripTrigger=$tripTrigger)"
     }

     val itemId : String // so we can track which marker is which
     /**
      * This is mutable and getPosition reads it each time, so assigning latitude or longitude
      * moves the reported position without creating a new instance.
      */
     var latitude : Double
     var longitude : Double
     /**
      * When null, the waypoint view hides its accuracy line; when set, the value is shown in
      * metres.
      */
     var locationHorizontalAccuracyMeters:Int?
     var previousLocation: LatLng?
     val markerText : String? // on top of marker
     val infoWindowTitle : String
     /**
      * This also serves as the snippet, as the address line of a place view and as the second text
      * line of a waypoint view.
      */
     val infoWindowDescription : String
     /**
      * Decides which info window layout the renderer builds, and the first item's type also labels
      * a whole cluster.
      */
     val type : EnumMapClusterItemType
     val placeType : LibraryMapFenceLocationType?
     val placeRadius : Int?
     val userId : String
     /**
      * The renderer shows registration, name and odometer reading only for items of type Current.
      */
     var vehicleId:String?
     var vehicleName:String?
     var vehicleUrl:String?
     var vehicleUri: Uri?
     var vehicleDrawable: Drawable?
     var vehicleRegistration:String?
     var vehicleOdo:String?
     val locationDateAndAccuracy:String?
     var fromPlaceDescription:String?
     val distanceThusFar:String?
     var isLiveTracked:Boolean
     /**
      * When null, the renderer falls through to its else branch and shows the same car icon as
      * None.
      */
     val tripTrigger:EnumVehicleTripTrigger?

     init {
        // None of the properties above has an initializer, so each one must be assigned here;
        // previousLatLng is stored under the name previousLocation.
        this.itemId = itemId
        this.latitude = latitude
        this.longitude = longitude
        this.locationHorizontalAccuracyMeters = locationHorizontalAccuracyMeters
        this.previousLocation = previousLatLng
        this.markerText = markerText
        this.infoWindowTitle = infoWindowTitle
        this.infoWindowDescription = infoWindowDescription
        this.type = type
        this.placeType = placeType
        this.placeRadius = placeRadius
        this.userId = userId
        this.vehicleId = vehicleId
        this.vehicleName = vehicleName
        this.vehicleUrl = vehicleUrl
        this.vehicleUri = vehicleUri
        this.vehicleDrawable = vehicleDrawable
        this.vehicleRegistration = vehicleRegistration
        this.vehicleOdo = vehicleOdo
        this.locationDateAndAccuracy = locationDateAndAccuracy
        this.fromPlaceDescription = fromPlaceDescription
        this.distanceThusFar = distanceThusFar
        this.isLiveTracked = isLiveTracked
        this.tripTrigger = tripTrigger

    }

    /**
     * Builds a fresh LatLng on each call, so it always reflects the current latitude and
     * longitude.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String? {
        return infoWindowTitle
    }

    override fun getSnippet(): String? {
        return infoWindowDescription
    }

    // No z-index of its own: the renderer's listener sets one by the item's type.
    override fun getZIndex(): Float? = null

     /**
      * Requires exactly the same class, so an instance of a subclass never equals a
      * MarkerClusterItem; after that, every property must match, including the mutable ones.
      */
     override fun equals(other: Any?): Boolean {
          if (MarkerClusterItem::class.java != other?.javaClass) return false

          other as MarkerClusterItem

          if (itemId != other.itemId) return false
          if (latitude != other.latitude) return false
          if (longitude != other.longitude) return false
          if (locationHorizontalAccuracyMeters != other.locationHorizontalAccuracyMeters) return false
          if (previousLocation != other.previousLocation) return false
          if (markerText != other.markerText) return false
          if (infoWindowTitle != other.infoWindowTitle) return false
          if (infoWindowDescription != other.infoWindowDescription) return false
          if (type != other.type) return false
          if (placeType != other.placeType) return false
          if (placeRadius != other.placeRadius) return false
          if (userId != other.userId) return false
          if (vehicleId != other.vehicleId) return false
          if (vehicleName != other.vehicleName) return false
          if (vehicleUrl != other.vehicleUrl) return false
          if (vehicleUri != other.vehicleUri) return false
          if (vehicleDrawable != other.vehicleDrawable) return false
          if (vehicleRegistration != other.vehicleRegistration) return false
          if (vehicleOdo != other.vehicleOdo) return false
          if (locationDateAndAccuracy != other.locationDateAndAccuracy) return false
          if (fromPlaceDescription != other.fromPlaceDescription) return false
          if (distanceThusFar != other.distanceThusFar) return false
          if (isLiveTracked != other.isLiveTracked) return false
          if (tripTrigger != other.tripTrigger) return false

          return true

     }

    /**
     * Uses itemId alone, which keeps the hash consistent with equals because equal items always
     * share an itemId; the hash also stays the same when the mutable fields change, even though
     * equals may then return false.
     */
    override fun hashCode(): Int {
        return itemId.hashCode()
    }

}

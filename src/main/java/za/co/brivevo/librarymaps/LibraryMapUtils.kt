/*
 * Holds stateless map helpers: spherical geometry on latitude and longitude (midpoint, offset,
 * centroid, distances), screen-pixel geometry, marker bitmaps made by inflating a layout and
 * drawing it offscreen, conversion of option holders into Google Maps circle and polyline options,
 * and launching or detecting external navigation apps. The route and destination URI builders
 * produce links that createMapsIntent pins to the Google Maps package. launchDirections starts
 * such an intent, and isGoogleMapsInstalled resolves one to probe for the app. The five bitmap
 * builders share one render sequence, and createFenceLocationBitmap relies on fenceLocationIconRes
 * to pick its icon. No mutable state is kept, and the computed properties are rebuilt on each
 * access.
 */
package za.co.brivevo.librarymaps

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import java.util.Locale
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import mapsupport.FenceMarkerOptions
import za.co.elrebex.triplogbookandroid.R
import app.map2.PulsingHaloLayerRes
import app.maps.MapsPolylineOptions
import mapapps.MapAppEntry
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapFenceLocationType
import za.co.brivevo.librarymaps.coord.LibraryMapsCoord

object LibraryMapUtils
{
    // Opens the store listing for the Google Maps package through the market: scheme, without
    // first checking that any app handles that scheme.
    fun openMapsInStore(fromActivity: Activity) {
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"))
        fromActivity.startActivity(marketIntent)
    }

    // Waze deep link that starts navigation to the point; Kotlin's Double toString always uses a
    // dot as the decimal separator, so 51.5,-0.12 becomes ll=51.5,-0.12 whatever the device
    // locale.
    fun buildWazeUri(sourceCoords: LatLng): Uri {
        return Uri.parse("waze://?ll=${sourceCoords.latitude},${sourceCoords.longitude}&navigate=yes")
    }

    // Geographic midpoint of the great-circle path between two coordinates
    fun midpoint(lat1: Double, lon1: Double, lat2: Double, lon2: Double): LatLng {
        // Uses the spherical midpoint formula: Bx and By are the second point's position expressed
        // in a frame rotated to the first point's meridian. Example: (0,0) and (0,90) give dLon =
        // π/2, Bx = 0 and By = 1, so lat3 = atan2(0, √2) = 0 and lon3 = atan2(1, 1) = 45°.
        val dLon = Math.toRadians(lon2 - lon1)

        val latMidpointRads1 = Math.toRadians(lat1)
        val latMidpointRads2 = Math.toRadians(lat2)
        val lonMidpointRads1 = Math.toRadians(lon1)

        val Bx = cos(latMidpointRads2) * cos(dLon)
        val By = cos(latMidpointRads2) * sin(dLon)

        // Latitude is the angle of the summed z components over the horizontal length of the
        // summed vectors; that sum points at the midpoint, so it needs no normalising.
        val lat3 = atan2(sin(latMidpointRads1) + sin(latMidpointRads2), sqrt((cos(latMidpointRads1) + Bx) * (cos(latMidpointRads1) + Bx) + By * By))
        // Longitude is lon1 plus the angle of the summed vector in the rotated frame; it is not
        // wrapped here, so inputs near ±180 can give values past that range.
        val lon3 = lonMidpointRads1 + atan2(By, cos(latMidpointRads1) + Bx)

        val newLat = Math.toDegrees(lat3)
        val newLon = Math.toDegrees(lon3)

        return LatLng(newLat, newLon)
    }

    // Opens driving directions in Google Maps from fromCoord to toCoord; null labels become Start
    // and Finish inside buildRouteUri.
    fun launchDirections(openFromActivity: Activity,
                         fromCoord: LatLng,
                         fromLabel: String?,
                         toCoord: LatLng,
                         toLabel: String?) {

        // Because createMapsIntent pins the intent to the Google Maps package, startActivity
        // throws ActivityNotFoundException when that app is absent, and this turns it into a long
        // toast; other exceptions reach the caller.
        try {
            val uri = buildRouteUri(fromCoord, fromLabel, toCoord, toLabel)
            val intent = createMapsIntent(uri)

            openFromActivity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(openFromActivity, "Please install the Google Maps application.", Toast.LENGTH_LONG).show()
        }
    }

    // Delegates drawing to the fragment's drawMarker, passing i through as the marker index.
    fun renderMarker(theMapsRetainFragment: LibraryMapsRetainFragment,
                     theMarker: LibraryMapMarker,
                     i: Int, fenceMarkerOptions: FenceMarkerOptions) {

        theMapsRetainFragment.drawMarker(theMarker, i, fenceMarkerOptions)
    }

    // Arithmetic mean of the latitudes and longitudes, not a spherical centroid; for example
    // (10,20) and (30,40) give (20,30). An empty list divides 0.0 by 0.0.
    fun centroid(locations: List<LibraryMapsCoord>): LatLng {
        // The fold carries a (latitude sum, longitude sum) pair and adds each coordinate's
        // components to it.
        val (lat, lon) = locations.fold(0.0 to 0.0) { (a, b), c -> (a + c.latitude) to (b + c.longitude) }
        val size = locations.size.toDouble()

        return LatLng(lat / size, lon / size)
    }

    // Distance in metres from Location.distanceTo; the two Location objects exist only to reach
    // that method.
    fun distanceBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        val loc1 = Location("")
        loc1.latitude = lat1
        loc1.longitude = lon1

        val loc2 = Location("")
        loc2.latitude = lat2
        loc2.longitude = lon2

        return loc1.distanceTo(loc2)
    }

    // Largest distance between any two points; stops early once the optional limit is reached
    // Java callers reach the object and the distance under these names.
    @JvmField val instance = this
    fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float = distanceBetween(lat1, lon1, lat2, lon2)

    // Compares every ordered pair, including each point with itself, so n points cost n²
    // distanceTo calls and each pair is measured twice; an empty or single-point list returns 0f.
    // With a non-null f the scan stops once the running maximum reaches f, so the result is then
    // only known to be at least f: with pair distances of 100, 300 and 500 m seen in that order
    // and f = 250, it returns 300.
    fun maxPairwiseDistance(thePoints: List<LibraryMapsCoord>, f: Float?): Float {
        var result = 0f

        for (testLocation in thePoints) {
            val location = Location("")
            location.latitude = testLocation.latitude
            location.longitude = testLocation.longitude

            for (testLocation2 in thePoints) {
                val location2 = Location("")
                location2.latitude = testLocation2.latitude
                location2.longitude = testLocation2.longitude

                val distance = location.distanceTo(location2)
                if (distance > result) {
                    result = distance
                }

                // The limit is tested after every comparison, self-pairs included, so f <= 0
                // returns 0f on the very first one.
                if (f != null) {
                    if (result >= f) {
                        return result
                    }
                }
            }

        }

        return result
    }

    // Renders the numbered marker layout with position as its label. The other create…Bitmap
    // methods repeat the same inflate, fill, measure, layout and draw steps and differ only in
    // layout and content.
    fun createNumberedMarkerBitmap(context: Context, position: Int): Bitmap {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the view never joins a window and has to be measured and
        // laid out by hand below.
        val markerView = inflater.inflate(R.layout.library_maps_marker_numbered, null)

        // The !! throws NullPointerException if the inflated layout has no view with this id.
        markerView.findViewById<TextView>(PulsingHaloLayerRes.haloStartRes)!!.text =
            position.toString()

        // UNSPECIFIED lets the view take its natural size; without this step measuredWidth and
        // measuredHeight stay 0, and Bitmap.createBitmap throws for a zero size.
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Gives the view and its children bounds, so there is something positioned for draw to
        // render.
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

        // ARGB_8888 keeps per-pixel alpha, so the areas outside the marker shape stay transparent
        // on the map.
        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        markerView.background?.draw(canvas)
        markerView.draw(canvas)

        return bitmap
    }

    // Same rendering as createNumberedMarkerBitmap, but an icon from fenceLocationIconRes fills
    // the image view, so an unmatched type shows the default marker drawable.
    fun createFenceLocationBitmap(
        context: Context,
        forFenceLocationType: LibraryMapFenceLocationType
    ): Bitmap {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView = inflater.inflate(
            R.layout.library_maps_marker_fence,
            null
        )

        markerView.findViewById<ImageView>(PulsingHaloLayerRes.haloMidRes)!!
            .setImageDrawable(ContextCompat.getDrawable(
                context,
                fenceLocationIconRes(forFenceLocationType)
            ))

        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        markerView.background?.draw(canvas)
        markerView.draw(canvas)

        return bitmap
    }


    // Waypoint marker that carries free text; a longer string widens the measured view and so the
    // bitmap.
    fun createWaypointBitmap(context: Context, withWaypointText: String): Bitmap {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView = inflater.inflate(R.layout.library_maps_marker_waypoint, null)

        markerView.findViewById<TextView>(PulsingHaloLayerRes.haloEndRes)!!.text =
            withWaypointText

        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        markerView.background?.draw(canvas)
        markerView.draw(canvas)

        return bitmap
    }

    // Fixed start-pin image; the !! after getDrawable throws NullPointerException if no drawable
    // comes back.
    fun createStartPinBitmap(context: Context): Bitmap {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView = inflater.inflate(R.layout.library_maps_marker_start_pin, null)

        markerView.findViewById<ImageView>(PulsingHaloLayerRes.haloMidRes)!!
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.marker_start_pin)!!)

        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        markerView.background?.draw(canvas)
        markerView.draw(canvas)

        return bitmap
    }

    // Mirrors createStartPinBitmap, using the end-pin layout and drawable.
    fun createEndPinBitmap(context: Context): Bitmap {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerView = inflater.inflate(R.layout.library_maps_marker_end_pin, null)

        markerView.findViewById<ImageView>(PulsingHaloLayerRes.haloMidRes)!!
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.marker_end_pin)!!)

        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        markerView.background?.draw(canvas)
        markerView.draw(canvas)

        return bitmap
    }

    // The fill colour comes from the caller, while radius, stroke colour and stroke width come
    // from fenceMarkerOptions, so one fence style can be drawn with different fills; CircleOptions
    // reads the radius in metres.
    fun createFenceCircleOptions(
        fenceMarkerOptions: FenceMarkerOptions,
        center: LatLng,
        fillColor: Int
    ): CircleOptions {
        val options = CircleOptions()
        options.center(center)
        options.fillColor(fillColor)
        options.radius(fenceMarkerOptions.radius)
        options.strokeColor(fenceMarkerOptions.strokeColor)
        options.strokeWidth(fenceMarkerOptions.strokeWidth)
        return options
    }

    // Euclidean distance in screen pixels; each squared difference is computed as an Int before it
    // is widened. Example: (0,0) to (3,4) gives 5.0.
    fun pixelDistance(pointOne: Point, pointTwo: Point) = sqrt(
        ((pointOne.x - pointTwo.x) *
                (pointOne.x - pointTwo.x)).toDouble() +
                ((pointOne.y - pointTwo.y) *
                        (pointOne.y - pointTwo.y))
    )

    // Case-sensitive match on the enum constant's name: "Home" gives Home, while "home" or any
    // unknown text falls back to Default.
    fun parseFenceLocationType(theString: String): LibraryMapFenceLocationType {
        return LibraryMapFenceLocationType.values()
                .firstOrNull { it.name == theString }
                ?: LibraryMapFenceLocationType.Default
    }

    // The else branch covers Default and any constant not listed, so every type maps to some
    // drawable.
    fun fenceLocationIconRes(type: LibraryMapFenceLocationType): Int {
        return when (type) {
            LibraryMapFenceLocationType.Home -> R.drawable.marker_home
            LibraryMapFenceLocationType.Office -> R.drawable.marker_office
            LibraryMapFenceLocationType.School -> R.drawable.marker_school
            LibraryMapFenceLocationType.ServiceCenter -> R.drawable.marker_service_center
            LibraryMapFenceLocationType.Shop -> R.drawable.marker_shop
            LibraryMapFenceLocationType.Gym -> R.drawable.marker_gym
            LibraryMapFenceLocationType.Client -> R.drawable.marker_client
            LibraryMapFenceLocationType.Park -> R.drawable.marker_park
            LibraryMapFenceLocationType.Fuel -> R.drawable.marker_fuel
            else -> R.drawable.marker_default
        }
    }

    // Restricting the intent to the Google Maps package means it resolves only when that app is
    // installed; both launchDirections and isGoogleMapsInstalled depend on this.
    fun createMapsIntent(uri: Uri): Intent {
        val mapIntent = Intent(Intent.ACTION_VIEW, uri)
        mapIntent.setPackage("com.google.android.apps.maps")
        return mapIntent
    }

    // Destination-only directions link. Locale.ENGLISH keeps a dot as the decimal separator
    // whatever the device locale, and %f prints six decimals, so latitude 1.5 becomes 1.500000; a
    // null name is labelled Finish.
    fun buildDestinationUri(destinationCoords: LatLng, destinationName: String?): Uri {
        val uriString = String.format(
            Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f(%s)&mode=d",
            destinationCoords.latitude,
            destinationCoords.longitude,
            destinationName ?: "Finish"
        )

        return Uri.parse(uriString)
    }

    // Same format as buildDestinationUri plus a saddr start point, which is labelled Start when
    // sourceName is null.
    fun buildRouteUri(sourceCoords: LatLng, sourceName: String?, destinationCoords: LatLng, destinationName: String?): Uri {
        val uriString = String.format(
            Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f(%s)&mode=d",
            sourceCoords.latitude,
            sourceCoords.longitude,
            sourceName ?: "Start",
            destinationCoords.latitude,
            destinationCoords.longitude,
            destinationName ?: "Finish"
        )

        return Uri.parse(uriString)
    }


    // Rebuilt on each access; isGoogleMapsInstalled uses it only as a geo: URI to resolve against
    // the Maps package.
    val defaultLocationUri: Uri
        get() = Uri.parse("geo:37.7749,-122.4194")

    // Destination reached from a start coordinate given a distance in metres and a bearing in degrees
    fun offsetCoord(startingPointCoord: LibraryMapsCoord, distance: Int, bearing: Int): LibraryMapsCoord {

        val brngRad = Math.toRadians(bearing.toDouble())
        val latRad = Math.toRadians(startingPointCoord.latitude)
        val lonRad = Math.toRadians(startingPointCoord.longitude)

        val earthRadiusKm = 6378.1

        // Angular distance in radians: metres become kilometres and are divided by the radius.
        // Example: 1000 m gives 1 / 6378.1 ≈ 0.0001568 rad; from (0,0) at bearing 0 the latitude
        // becomes about 0.00898° and the longitude stays 0, because sin(0) makes a zero.
        val disRad = distance / 1000f / earthRadiusKm

        // Bearing runs clockwise from north: 0 moves toward higher latitude and 90 moves east.
        val latitudeResult = asin(sin(latRad) * cos(disRad) + cos(latRad) * sin(disRad) * cos(brngRad))
        val a = atan2(
            sin(brngRad) * sin(disRad) * cos(latRad),
            cos(disRad) - sin(latRad) * sin(latitudeResult)
        )

        // The longitude is not wrapped, so results can pass ±180.
        val longitudeResult = lonRad + a

        return LibraryMapsCoord(Math.toDegrees(latitudeResult), Math.toDegrees(longitudeResult))
    }

    // Fixed fallback coordinate, built afresh on each access.
    val defaultCoord: LatLng
        get() = LatLng(-28.972792, 24.356437)

    // Returns a new mutable list on each call, holding only the Google Maps entry, so a caller's
    // changes never reach other callers.
    fun createMapAppList(): ArrayList<MapAppEntry> {
        val supportedMapApps = ArrayList<MapAppEntry>()

        supportedMapApps.add(MapAppEntry("Google Maps",
            LibraryMapConstants.LibraryMapEnumMapApp.Google
        ))

        return supportedMapApps
    }

    // Screen-space offset in which bearing 0 points along +x and 90 along +y, unlike the
    // north-based bearing of offsetCoord. toInt truncates toward zero: from (10,10) with distance
    // 5 at bearing 90, x = 10 + 5·cos(π/2), a hair above 10, so 10, and y becomes 15.
    fun offsetPoint(
        pointStart: Point,
        distance: Int,
        bearing: Int
    ): Point {
        val brngRad = Math.toRadians(bearing.toDouble())
        val pointEnd = Point()
        pointEnd.x = (pointStart.x + distance * cos(brngRad)).toInt()
        pointEnd.y = (pointStart.y + distance * sin(brngRad)).toInt()
        return pointEnd
    }

    // One dot followed by a gap of length f; the Maps API repeats this pattern along the whole
    // line.
    fun dashedPattern(f: Float): List<PatternItem> = listOf(Dot(), Gap(f))

    // Copies the colour and width and fixes the joint type; the pattern is set only when
    // strokePattern is non-null, so otherwise the line keeps its default solid stroke.
    fun toPolylineOptions(options: MapsPolylineOptions): PolylineOptions {
        val result = PolylineOptions()

        result.color(options.lineColor)

        result.width(options.lineWidth)

        result.jointType(2)

        if (options.strokePattern != null)
            result.pattern(options.strokePattern as List<PatternItem>?)

        return result
    }

    // Tries first to resolve a geo intent pinned to the Maps package. A null resolution falls
    // straight through to false, and the direct package lookup runs only if resolving throws.
    fun isGoogleMapsInstalled(context: Context): Boolean {
        try {
            if (createMapsIntent(defaultLocationUri).resolveActivity(context.applicationContext.packageManager) != null) {
                return true
            }
        } catch (exception: Exception) {
            // Resolving the intent failed, so look the package up directly
            try {
                // The ApplicationInfoFlags overload exists from API 33; older releases take the
                // int-flags version.
                val applicationInfo: ApplicationInfo = if (Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getApplicationInfo(
                        "com.google.android.apps.maps",
                        PackageManager.ApplicationInfoFlags.of(0L)
                    )!!
                } else {
                    context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0)!!
                }
                Log.i("", applicationInfo.className)
                // Reaching here means getApplicationInfo found the package, since a missing
                // package throws NameNotFoundException instead.
                return true
            } catch (notFound: PackageManager.NameNotFoundException) {
                // Google Maps is not installed
            }
        }
        return false
    }

    // getPackageInfo throws NameNotFoundException for an absent package, so returning at all means
    // installed; GET_ACTIVITIES only changes what the returned info holds.
    fun isWazeInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.waze", PackageManager.GET_ACTIVITIES)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }
    }
}

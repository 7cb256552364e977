/*
 * Checks two groups of LibraryMapUtils helpers. The first parses stored place type names into
 * LibraryMapFenceLocationType and picks a marker drawable for each. The second does small
 * calculations on the sphere: a northward offset and a great-circle midpoint.
 */
package za.co.brivevo.librarymaps

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapFenceLocationType
import za.co.brivevo.librarymaps.coord.LibraryMapsCoord
import za.co.elrebex.triplogbookandroid.R

/** Place markers on the map and the geometry of routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryMapUtilsTest {
    @Test
    fun storedPlaceTypesPickTheirMarkerIcon() {
        assertEquals(LibraryMapFenceLocationType.ServiceCenter, LibraryMapUtils.parseFenceLocationType("ServiceCenter"))
        // Parsing is case-sensitive: the lower-case name does not match ServiceCenter and falls
        // back to Default.
        assertEquals(LibraryMapFenceLocationType.Default, LibraryMapUtils.parseFenceLocationType("servicecenter"))
        assertEquals(R.drawable.marker_home, LibraryMapUtils.fenceLocationIconRes(LibraryMapFenceLocationType.Home))
        assertEquals(R.drawable.marker_default, LibraryMapUtils.fenceLocationIconRes(LibraryMapFenceLocationType.Default))
        // The parse result can be passed straight to the icon lookup.
        assertEquals(R.drawable.marker_fuel, LibraryMapUtils.fenceLocationIconRes(LibraryMapUtils.parseFenceLocationType("Fuel")))
    }

    @Test
    fun offsetsAndMidpointsOnTheSphere() {
        val north = LibraryMapUtils.offsetCoord(LibraryMapsCoord(0.0, 0.0), 1000, 0)
        // An offset of 1000 along heading 0 changes latitude only, by about 0.009 degrees. That
        // agrees with 1000 metres on an Earth-sized sphere: 1000 / 6.37e6 rad ≈ 0.00899°.
        assertEquals(0.00898, north.latitude, 0.00001)
        assertEquals(0.0, north.longitude, 1e-9)
        val middle = LibraryMapUtils.midpoint(0.0, 0.0, 0.0, 90.0)
        assertEquals(0.0, middle.latitude, 1e-9)
        // Two points on the equator 90 degrees apart have their midpoint on the equator at 45
        // degrees.
        assertEquals(45.0, middle.longitude, 1e-9)
    }
}

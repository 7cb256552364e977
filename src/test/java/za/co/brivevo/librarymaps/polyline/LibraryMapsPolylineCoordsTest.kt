/*
 * Round-trips a two-point LibraryMapsPolylineCoords through its text encoding and through a
 * Parcel, then checks empty and malformed text. As the expected string shows, each point's second
 * constructor argument is written after "A:" and its first after "O:".
 */
package za.co.brivevo.librarymaps.polyline

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stored form of a trip's polyline: encoded text and parcels give the same points back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryMapsPolylineCoordsTest {

    private val points = LibraryMapsPolylineCoords(
        arrayListOf(LibraryMapsPolylineCoord(18.4, -33.9), LibraryMapsPolylineCoord(28.05, -26.2))
    )

    @Test
    fun encodedTextAndParcelGiveThePointsBackInOrder() {
        val text = points.encode()!!
        // Points are joined by "~" and each point's two values by "|", in list order.
        assertEquals("A:-33.9|O:18.4~A:-26.2|O:28.05", text)
        // Decoding gives back a value equal to the original.
        assertEquals(points, LibraryMapsPolylineCoords.decode(text))

        val parcel = Parcel.obtain()
        points.writeToParcel(parcel, 0)
        // Writing leaves the parcel position at the end, so it is rewound to 0 before reading.
        parcel.setDataPosition(0)
        assertEquals(points, LibraryMapsPolylineCoords.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun emptyAndMalformedInput() {
        // Encoding no points returns null rather than text.
        assertNull(LibraryMapsPolylineCoords(arrayListOf()).encode())
        assertEquals(0, LibraryMapsPolylineCoords.decode("").polylineCoordinates.size)
        // Empty segments from leading and trailing separators are skipped, so only one point is
        // read.
        assertEquals(1, LibraryMapsPolylineCoords.decode("~A:1.0|O:2.0~").polylineCoordinates.size)
        try {
            LibraryMapsPolylineCoords.decode("A:1.0")
            // AssertionError is an Error, not an Exception, so this catch block does not swallow
            // it when decode fails to throw.
            throw AssertionError("a point without both axes is refused")
        } catch (e: Exception) {
            assertEquals("Invalid Encoding", e.message)
        }
    }
}

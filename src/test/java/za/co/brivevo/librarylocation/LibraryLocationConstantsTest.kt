package za.co.brivevo.librarylocation

import org.junit.Assert.assertEquals
import org.junit.Test
import za.co.brivevo.librarylocation.LibraryLocationConstants.EnumLibraryLocationCompassPoint

/** The direction of travel stored with each location fix comes from the fix's bearing. */
class LibraryLocationConstantsTest {
    private fun point(degrees: Float) = LibraryLocationConstants.compassPointFromDegrees(degrees)

    @Test
    fun bearingsFallOnTheNearestOfEightPoints() {
        assertEquals(EnumLibraryLocationCompassPoint.N, point(0f))
        assertEquals(EnumLibraryLocationCompassPoint.N, point(22.4f))
        assertEquals(EnumLibraryLocationCompassPoint.NE, point(22.5f))
        assertEquals(EnumLibraryLocationCompassPoint.S, point(180f))
        assertEquals(EnumLibraryLocationCompassPoint.NW, point(337.4f))
        assertEquals(EnumLibraryLocationCompassPoint.N, point(359.9f))
        // Bearings outside 0..360 are brought back into it first.
        assertEquals(EnumLibraryLocationCompassPoint.W, point(-90f))
        assertEquals(EnumLibraryLocationCompassPoint.NE, point(405f))
    }
}

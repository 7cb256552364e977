/*
 * Checks the Android permission strings that PermissionHelper.instance returns for each permission
 * type and action. Whole arrays are compared, so both the order and the number of strings matter.
 */
package za.co.brivevo.librarygeneralhelper

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import permissions.PermissionHelper
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionAction.ToCheckForStatus
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionAction.ToRequestPermission
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionAction
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType

/** Automatic logging asks for location, background location, Bluetooth and notifications (SDK 35). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionHelperTest {

    /**
     * Every case goes through the same singleton, so the lookup depends only on the type and the
     * action.
     */
    private fun permissions(type: LibraryGeneralHelperPermissionType, action: LibraryGeneralHelperPermissionAction) =
        PermissionHelper.instance.getPermissionsFor(type, action)

    @Test
    fun eachTypeAsksForItsAndroidPermissions() {
        // Checking location status looks at fine location alone.
        assertArrayEquals(arrayOf("android.permission.ACCESS_FINE_LOCATION"), permissions(LibraryGeneralHelperPermissionType.Location, ToCheckForStatus))
        // A location request asks for coarse and fine together, coarse first.
        assertArrayEquals(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), permissions(LibraryGeneralHelperPermissionType.Location, ToRequestPermission))
        assertArrayEquals(arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"), permissions(LibraryGeneralHelperPermissionType.LocationBackground, ToRequestPermission))
        // A Bluetooth connect request names both the legacy BLUETOOTH permission and the
        // BLUETOOTH_CONNECT runtime permission added in API 31.
        assertArrayEquals(arrayOf("android.permission.BLUETOOTH", "android.permission.BLUETOOTH_CONNECT"), permissions(LibraryGeneralHelperPermissionType.BluetoothConnect, ToRequestPermission))
        assertArrayEquals(arrayOf("android.permission.POST_NOTIFICATIONS"), permissions(LibraryGeneralHelperPermissionType.NotificationPost, ToRequestPermission))
        // StorageWrite gives an empty array, so a caller must treat an empty result as nothing to
        // ask for rather than as an error.
        assertArrayEquals(arrayOf<String>(), permissions(LibraryGeneralHelperPermissionType.StorageWrite, ToRequestPermission))
        // None also gives an empty array, here for the status-check action.
        assertArrayEquals(arrayOf<String>(), permissions(LibraryGeneralHelperPermissionType.None, ToCheckForStatus))
    }
}

/*
 * Callback that shows the location permission request through the permission flow, then marks
 * location permission as granted on the owning fragment.
 */
package za.co.elrebex.triplogbookandroid.views

import permissions.PermissionFlow
import permissions.PermissionRequest

internal class EvaluateLocationPermissionAction(
    private val permissionFlow: PermissionFlow,
    private val permissionRequest: PermissionRequest,
    private val owner: FragmentPlaceAddEdit
) : () -> Unit {
    override fun invoke() {
        // Remaining parameters keep their default values.
        permissionFlow.show(permissionRequest)
        owner.setLocationPermissionGranted(true)
    }

    /**
     * Named alias that just runs invoke.
     */
    fun runAction() {
        invoke()
    }
}

/*
 * Applies a chosen place to the view model, as the from place when the info orientation is From
 * and otherwise as the to place; an empty reference leaves everything unchanged.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.models.Place
import za.co.elrebex.triplogbookandroid.models.DraraRexPlaceCoordsWithInfo
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants

internal class AddEditPlaceReturnedAction(
    private val ref: Ref.ObjectRef<Place?>,
    private val info: DraraRexPlaceCoordsWithInfo,
    private val model: FragmentDraraRexAddEditViewModel,
) {
    suspend fun invokeTyped() {
        // The reference is read when this runs, not when the action is built, so the latest stored
        // place is used.
        ref.element?.let {
            if (info.orientation == ProjectConstants.EnumDraraRexPlaceOrientation.From) {
                model.setFromPlace(it)
            } else {
                model.setToPlace(it)
            }

        }
    }
}

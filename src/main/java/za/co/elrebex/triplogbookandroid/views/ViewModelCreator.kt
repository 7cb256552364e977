/*
 * Factory that builds the place add/edit view model from the activity's Application.
 */
package za.co.elrebex.triplogbookandroid.views

import androidx.fragment.app.FragmentActivity
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentPlaceAddEditViewModel

internal class ViewModelCreator(
    private val activity: FragmentActivity
) : () -> FragmentPlaceAddEditViewModel {

    /**
     * Every call builds a new instance and caches nothing.
     */
    override fun invoke() =
        FragmentPlaceAddEditViewModel(activity.getApplication())

}

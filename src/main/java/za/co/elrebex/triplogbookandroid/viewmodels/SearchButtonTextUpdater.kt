/*
 * Turns a match count into the search button label.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData

internal class SearchButtonTextUpdater(
    private val output: MediatorLiveData<String>
) : (Int?) -> Unit
{
    override fun invoke(integer: Int?)
    {
        // For example, 1 gives "Show 1 Match", 3 gives "Show 3 Matches", and 0 or less gives "0
        // Matches".
        output.setValue(if(integer!! > 0 )
        {
            "Show " + integer + if(integer == 1) " Match" else " Matches"
        }
        else "0 Matches")
    }
}

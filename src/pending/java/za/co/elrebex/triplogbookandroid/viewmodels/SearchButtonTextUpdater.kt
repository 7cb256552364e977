package za.co.elrebex.triplogbookandroid.viewmodels

import t0.m_2

internal class SearchButtonTextUpdater(
    private val output: m_2<String>
) : (Int?) -> Unit
{
    override fun invoke(integer: Int?)
    {
        // 1 gives "Show 1 Match", 3 "Show 3 Matches"; zero or negative "0 Matches".
        output.p(if(integer!! > 0 )
        {
            "Show " + integer + if(integer == 1) " Match" else " Matches"
        }
        else "0 Matches")
    }
}

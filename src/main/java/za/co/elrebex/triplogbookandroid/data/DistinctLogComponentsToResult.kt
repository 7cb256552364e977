/*
 * Wraps a list of logbook components unchanged in Result2.Success; an empty list stays an empty
 * success.
 */
package za.co.elrebex.triplogbookandroid.data

import results.Result2

private data object DistinctLogComponentsToResult : (List<LogbookComponent>) -> Result2<Any> {
    override fun invoke(components: List<LogbookComponent>): Result2<Any> {
        return Result2.Success(components)
    }
}

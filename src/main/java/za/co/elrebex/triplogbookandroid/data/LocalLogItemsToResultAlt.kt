/*
 * Returns the local log items as a Result2.Success without filtering, so null entries reach the
 * consumer.
 */
package za.co.elrebex.triplogbookandroid.data

import app.model2.LocalLogItem
import results.Result2

private data object LocalLogItemsToResultAlt : (List<LocalLogItem?>) -> Result2<Any> {
    override fun invoke(localLogItems: List<LocalLogItem?>): Result2<Any> {
        return Result2.Success(localLogItems)
    }
}

package za.co.elrebex.triplogbookandroid.data.repositories

import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.entities.LocalConduct
import helpers.DateTimeHelper

/**
 * conduct keeps its previous value when the read throws; the error is only logged.
 */
internal suspend fun RepositoryRecommendation.getConduct(conduct: Ref.ObjectRef<Any?>) {
    try {
        conduct.element = LocalConduct.getAsync(database, scope).await()
    } catch (e: Exception) {
        logDbError(DateTimeHelper.format(20), e)
    }
}

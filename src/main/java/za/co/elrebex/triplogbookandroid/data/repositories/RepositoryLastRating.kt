package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import kotlin.jvm.internal.Ref
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalLastRating

/**
 * Decides when to ask the user for an app review: a subscriber who has logged enough trips and
 * was not asked recently.
 */
class RepositoryLastRating(database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {

    init {
        tag = RepositoryLastRating::class.java.simpleName
    }

    internal val database: ProjectDatabase
        get() = db

    /** The part of the app that wants to ask for the review. */
    enum class EnumRatingRequester

    /** The user was asked now. */
    fun reset() {
        LocalLastRating.updateLastRatingDateNow(db, scope)
    }

    suspend fun shouldAsk(requester: EnumRatingRequester): Boolean {
        val tripsCount = Ref.IntRef()
        val subscribed = Ref.BooleanRef()
        assessmentUserHasEnoughTripsAndIsASubscriber(tripsCount, subscribed)
        val lastAsked = LocalLastRating.getLocalLastRatingAsync(db, scope).await()?.lastRatingDateTimeUTCLong ?: 0L
        // At least 10 trips, and at most one request every 90 days.
        return subscribed.element && tripsCount.element >= 10 &&
            DeviceHelper.utcNowMillis() - lastAsked > 90L * 24 * 60 * 60 * 1000
    }
}

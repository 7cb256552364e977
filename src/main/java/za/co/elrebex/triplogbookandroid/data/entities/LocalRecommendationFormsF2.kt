package za.co.elrebex.triplogbookandroid.data.entities

import app.model.LocalRecommendationInternal
import app.model2.Conduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase

/*
 * The names the recommendation repository imports from this package (the rest of its forms
 * stand beside it, in RepositoryRecommendationFormsF2.kt).
 */

/** The trip in progress, as the recommendation repository names it. */
typealias LocalTrip = LocalTripInProgress

/** The route attributes table, as the recommendation repository names it. */
typealias LocalRouteAttribute = LocalRouteAttributes

fun LocalRecommendation.Companion.getAll(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<LocalRecommendationInternal>?> =
    scope.async { getLocalRecommendationsInternalAsync(db, scope).await()?.filterIsInstance<LocalRecommendationInternal>() }

// Conduct
fun LocalConduct.Companion.getAll(db: ProjectDatabase, scope: CoroutineScope): Deferred<List<Conduct>?> = getConductAsync(db, scope)

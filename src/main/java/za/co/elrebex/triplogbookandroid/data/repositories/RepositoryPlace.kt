package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking
import results.Result2
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.data.entities.LocalPlace
import za.co.elrebex.triplogbookandroid.localstorage.ProjectFileHelper
import za.co.elrebex.triplogbookandroid.models.Place

/**
 * The Places screen's repository: the places matching the search text, their snapshot images,
 * deleting a place and counting the places created automatically.
 */
class RepositoryPlace(database: ProjectDatabase, context: Context) : BaseDatabaseLogger(database, context) {

    init {
        tag = RepositoryPlace::class.java.simpleName
    }

    val searchQuery = MutableStateFlow("")

    @Suppress("UNCHECKED_CAST")
    val placesAllLive: LiveData<Result2<List<Place>>> =
        (db.localPlaceDao().getPlacesFlow() as Flow<List<LocalPlace>>).combine(searchQuery) { places, query ->
            Result2.Success(places.map { LocalPlace.convertToPlace(it) }.filter { it.placeDescription.contains(query, true) }) as Result2<List<Place>>
        }.catch { emit(Result2.Failure(it as? Exception ?: Exception(it))) }.asLiveData()

    /** Saves the place's map snapshot and keeps its path on the place. */
    suspend fun savePlaceImageToLocalStorage(context: Context, place: Place, image: Drawable, fileName: String) {
        try {
            place.placeImageThumbLocalUriAbsolutePath = ProjectFileHelper.savePlaceImage(context, image, fileName)
            place.placeImageThumbLocalUriFileName = fileName
            LocalPlace.updateLocalPlaceAsync(context, place, db, scope, false, false).await()
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
        }
    }

    fun deletePlaceAsync(place: Place, userId: String, token: String, deletedAtUtc: Long, scope: CoroutineScope) =
        LocalPlace.deleteLocalPlaceAndRelatedTablesAsync(context, place, userId, DataApi.getAuthInfo()?.firstName ?: "", deletedAtUtc, db, scope)

    fun countAutoCreatedPlaces(): Int = runBlocking { LocalPlace.countLocalPlacesAutoCreatedAsync(db, scope).await() ?: 0 }

    /** Whether the user may add, edit and delete places: the server's entitlement with full access. */
    fun isSubscriptionActive() = getDataApi().isFullyEntitled()

    /**
     * Saves a new place, or replaces the stored one with the same id (its geofences follow), and
     * hands back the place saved or the exception that stopped it.
     */
    fun savePlace(place: Place, scope: CoroutineScope): Deferred<Result2<*>> = scope.async(Dispatchers.IO) {
        try {
            if (LocalPlace.getLocalPlaceAsync(db, this, place.placeId).await() != null) {
                LocalPlace.updateLocalPlaceAsync(context, place, db, this).await()
            } else {
                LocalPlace.insertPlaceAsync(context, place, db, this).await()
            }
            Result2.Success(place)
        } catch (e: Exception) {
            logDbError(DeviceHelper.errorTag(20), e)
            Result2.Failure(e)
        }
    }
}

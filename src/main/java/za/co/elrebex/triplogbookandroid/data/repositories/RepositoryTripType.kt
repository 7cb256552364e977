/*
 * Turns the trip type table into two observable lists of TripType models for list popups, plus a
 * load state for the first list. Each list is a MediatorLiveData that listens to its own
 * observeLocalTripTypes stream and maps the entities through TripTypeMapper. It posts the outcome
 * to a private MutableLiveData, then copies that source into its own value. Both chains are built
 * in init, but a mediator only pulls from its sources while something observes it.
 */
package za.co.elrebex.triplogbookandroid.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.device.DeviceHelper
import app.logging.BaseDatabaseLogger
import app.mapper.TripTypeMapper
import results.Result2
import za.co.brivevo.librarydialogs.listpopups.LibraryDialogsListPopupDataState
import za.co.elrebex.triplogbookandroid.data.ProjectDatabase
import za.co.elrebex.triplogbookandroid.data.entities.LocalTripType
import za.co.elrebex.triplogbookandroid.models.TripType
import za.co.elrebex.triplogbookandroid.data.entities.observeTripTypes

class RepositoryTripType(db: ProjectDatabase, context: Context) : BaseDatabaseLogger(db, context) {

    private val database = db

    /**
     * Starts as Loading and is changed only by the tripTypes chain, so it never reflects the state
     * of tripTypesWithAll.
     */
    private val dataStateSource = MutableLiveData(LibraryDialogsListPopupDataState.Loading)

    val dataState: LiveData<LibraryDialogsListPopupDataState> = dataStateSource

    private var tripTypesSource = MutableLiveData<List<TripType>>()

    var tripTypes: LiveData<List<TripType>>
        private set

    private val tripTypesWithAllSource = MutableLiveData<List<TripType>>()

    var tripTypesWithAll: LiveData<List<TripType>>
        private set

    init {
        tripTypes = MediatorLiveData<List<TripType>>().apply {
            val source = observeLocalTripTypes()
            addSource(source, Observer {
                when (it) {
                    is Result2.Success -> {
                        val result = it.data
                        // Null data is treated like an empty result: an empty list is posted and
                        // the state becomes NoItemsToShow rather than Loaded.
                        if (result != null){
                            // postValue hands the list over to the main thread, so if several
                            // results arrive before it runs, only the last one reaches
                            // tripTypesSource.
                            tripTypesSource.postValue(result.map { tripMode ->
                                TripTypeMapper.toTripType(tripMode)
                            })
                            dataStateSource.postValue(LibraryDialogsListPopupDataState.Loaded)
                        } else {
                            tripTypesSource.postValue(ArrayList())
                            dataStateSource.postValue(LibraryDialogsListPopupDataState.NoItemsToShow)
                        }
                    }
                    else -> {
                        // Any result other than Success ends the same way as null data.
                        tripTypesSource.postValue(ArrayList())
                        dataStateSource.postValue(LibraryDialogsListPopupDataState.NoItemsToShow)
                    }
                }
            })
            // This second source is what actually sets the mediator's value, so observers get the
            // list one main-thread hop after the mapping.
            addSource(tripTypesSource, Observer {
                value = it
            })
        }

        tripTypesWithAll = MediatorLiveData<List<TripType>>().apply {
            // Calls observeLocalTripTypes again, so this chain has its own DAO observation that is
            // separate from the one behind tripTypes.
            val source = observeLocalTripTypes()
            addSource(source, Observer {
                when (it) {
                    is Result2.Success -> {
                        val resultList = ArrayList<TripType>()
                        val result = it.data
                        if (result != null){
                            resultList.addAll(result.map { tripMode ->
                                TripTypeMapper.toTripType(tripMode)
                            })

                            // The entry standing for all trip types goes first
                            resultList.add(0, TripType.createAllOption())
                            tripTypesWithAllSource.postValue(resultList)
                        } else {
                            // With no data the list stays empty and does not get the all option
                            // either.
                            tripTypesWithAllSource.postValue(ArrayList())
                        }
                    }
                    else -> {
                        tripTypesWithAllSource.postValue(ArrayList())
                    }
                }
            })
            addSource(tripTypesWithAllSource, Observer {
                value = it
            })
        }
    }

    /**
     * Only the lookup of the DAO stream is inside the try, so errors raised later while the mapped
     * stream emits do not reach this catch.
     */
    fun observeLocalTripTypes() : LiveData<Result2<List<LocalTripType>>>
    {
        var source : LiveData<Result2<List<LocalTripType>>>
        try {

            val result = database.tripTypeDao().observeTripTypes()

            source = result.map {
                Result2.Success(it)
            }

        } catch (e: Exception) {
            val tag = DeviceHelper.errorTag(20)
            logDbError(tag, e)
            source = liveData {
                Result2.Failure(e)
            }
        }

        return source
    }
}

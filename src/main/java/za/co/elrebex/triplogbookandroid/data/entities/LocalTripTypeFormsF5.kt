package za.co.elrebex.triplogbookandroid.data.entities

import androidx.lifecycle.LiveData
import app.data.dao.TripTypeDao

/** The trip types as the DAO's table observer emits them (the base class declares it untyped). */
@Suppress("UNCHECKED_CAST")
fun TripTypeDao.observeTripTypes(): LiveData<List<LocalTripType>> = observeAll() as LiveData<List<LocalTripType>>

package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.TripConfirmationStatus
import androidx.lifecycle.LiveDataScope

// Emits the three confirmation status options, 'all', 'confirmed', and 'unconfirmed'.
internal suspend fun LiveDataScope<List<TripConfirmationStatus>>.emitConfirmationStatuses()
{
    // Each call builds a new list holding these three entries in this order.
    emit(arrayListOf(TripConfirmationStatus.FACTORY.all,
                  TripConfirmationStatus.FACTORY.confirmed,
                  TripConfirmationStatus.FACTORY.unconfirmed))
}

package za.co.elrebex.triplogbookandroid.viewmodels

import app.model2.TripConfirmationStatus
import t0.l_2

// Emits the three confirmation status options, 'all', 'confirmed', and 'unconfirmed'.
internal suspend fun l_2<List<TripConfirmationStatus>>.emitConfirmationStatuses()
{
    // Each call builds a new list holding these three entries in this order.
    a(arrayListOf(TripConfirmationStatus.FACTORY.all,
                  TripConfirmationStatus.FACTORY.confirmed,
                  TripConfirmationStatus.FACTORY.unconfirmed))
}

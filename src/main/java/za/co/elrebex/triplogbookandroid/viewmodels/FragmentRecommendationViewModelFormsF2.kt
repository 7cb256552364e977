package za.co.elrebex.triplogbookandroid.viewmodels

import androidx.lifecycle.MediatorLiveData
import za.co.elrebex.triplogbookandroid.models.Recommendation

/** The recommendation factories (createIntro) under the name the list's view model uses. */
val Recommendation.Companion.factory: Recommendation.Companion get() = this

/** Publishes a value from a mediator's source (on the main thread, where sources deliver). */
fun <T> MediatorLiveData<T>.update(value: T) {
    this.value = value
}

package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import za.co.elrebex.triplogbookandroid.data.api.DataApi

/**
 * Base of the app's view models. SavedStateCreatorFactory hands each model it creates its
 * saved-state handle through initHandle.
 */
abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    var handle: SavedStateHandle? = null
        private set

    fun initHandle(handle: SavedStateHandle) {
        this.handle = handle
    }

    // The screen's main action (a submit button bound to the view model)
    open fun submit() {}

    fun getAuthInfo() = DataApi.getAuthInfo()
}

package shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the fragments of one activity share: whether the screen on show has an options menu.
 */
class SharedViewModel : ViewModel() {

    private val showMenuState = MutableLiveData(false)
    val showMenu: LiveData<Boolean> = showMenuState

    fun updateShowMenu(show: Boolean) {
        showMenuState.value = show
    }
}

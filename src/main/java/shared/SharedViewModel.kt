package shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import com.google.android.material.tabs.TabLayout

/**
 * State the fragments of one activity share: whether the screen on show has an options menu.
 */
class SharedViewModel : ViewModel() {

    private val showMenuState = MutableLiveData(false)
    val showMenu: LiveData<Boolean> = showMenuState

    fun updateShowMenu(show: Boolean) {
        showMenuState.value = show
    }

    // The tab strip of the navigation activity: a screen sets its tabs here, the activity shows
    // them and reports back which one is tapped.
    private val tabsVisible = MutableLiveData(false)
    private val tabItems = MutableLiveData<Event<Pair<List<String>, Int?>>>()
    private val selectedTabIndex = MutableLiveData<Event<Int>>()
    private val tabSelected = MutableLiveData<Event<TabLayout.Tab>>()
    private val tabReselected = MutableLiveData<Event<TabLayout.Tab>>()
    private val navigationIconClicks = MutableLiveData<Event<Boolean>>()

    val tabSelectedLive: LiveData<Event<TabLayout.Tab>> = tabSelected
    val tabReselectedLive: LiveData<Event<TabLayout.Tab>> = tabReselected

    // A screen that acts on the toolbar's navigation icon consumes this event
    val navigationIconClickedLive: LiveData<Event<Boolean>> = navigationIconClicks

    fun getTabsVisible(): LiveData<Boolean> = tabsVisible

    fun getTabItems(): LiveData<Event<Pair<List<String>, Int?>>> = tabItems

    fun getSelectedTabIndex(): LiveData<Event<Int>> = selectedTabIndex

    // No titles hide the strip
    fun setupTabLayout(titles: List<String>, selectedIndex: Int?) {
        tabItems.value = Event(Pair(titles, selectedIndex))
        tabsVisible.value = titles.isNotEmpty()
    }

    fun onTabSelected(tab: TabLayout.Tab) {
        tabSelected.value = Event(tab)
    }

    fun onTabUnselected(tab: TabLayout.Tab) {
        // No screen acts on a tab losing the selection
    }

    fun onTabReselected(tab: TabLayout.Tab) {
        tabReselected.value = Event(tab)
    }

    // Observers are told at once, so the click counts as handled when one of them consumed it
    fun onNavigationIconClicked() {
        navigationIconClicks.value = Event(true)
    }

    fun isNavigationIconClickHandled(): Boolean = navigationIconClicks.value?.consumed ?: false

    // A screen moves the tab strip back to the tab at this index
    fun resetTopToolbarMenu(index: Int) {
        selectedTabIndex.value = Event(index)
    }
}

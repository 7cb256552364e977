/*
 * The setters of viewTitle and listOfItems publish to title and items, which the screen observes;
 * onItemSelected looks the tapped id up in listOfItems and posts the match to chosenItem.
 */
package viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dao.BaseDao
import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle

/**
 * Holds the list a general item list screen shows and the item chosen from it.
 */
class LibraryChooseGeneralItemViewModel : ViewModel(), BaseDao {

    var chooseIdentifier: String? = null

    private val titleState = MutableLiveData<String>()
    val title: LiveData<String> = titleState

    private val itemsState = MutableLiveData<List<ZalraLorGeneralItemSingle<Parcelable>>>()
    val items: LiveData<List<ZalraLorGeneralItemSingle<Parcelable>>> = itemsState

    val chosenItem = MutableLiveData<ZalraLorGeneralItemSingle<Parcelable>>()

    var viewTitle: String? = null
        set(value) {
            field = value
            // A null title is published as an empty string.
            titleState.value = value ?: ""
        }

    var listOfItems: ArrayList<ZalraLorGeneralItemSingle<Parcelable>> = arrayListOf()
        set(value) {
            field = value
            // Only assigning a new list publishes it; changing the current list in place notifies
            // nobody.
            itemsState.value = value
        }

    /**
     * An id that matches no listed item chooses nothing.
     */
    override fun onItemSelected(itemId: String) {
        // When ids repeat, the first listed item wins.
        listOfItems.firstOrNull { it.zalraLorGeneralItemSingleItemId == itemId }?.let { chosenItem.value = it }
    }
}

/*
 * Observers read the title, the items and the picked item through read-only LiveData;
 * onItemSelected searches the published items, so it picks nothing until setItems has been called.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dao.BaseDao
import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle

/**
 * Holds the single-choice list a picker sheet shows and reports the item picked from it.
 */
class LibraryChoosePickerViewModel : ViewModel(), BaseDao {

    private var listIdentifier: String? = null
    private val title = MutableLiveData<String>()
    private val items = MutableLiveData<List<ZalraLorGeneralItemSingle<*>>>()
    /**
     * Written only by onItemSelected.
     */
    private val selectedItem = MutableLiveData<ZalraLorGeneralItemSingle<*>>()

    fun titleLiveData(): LiveData<String> = title

    fun itemsLiveData(): LiveData<List<ZalraLorGeneralItemSingle<*>>> = items

    fun selectedItemLiveData(): LiveData<ZalraLorGeneralItemSingle<*>> = selectedItem

    fun setListIdentifier(identifier: String) {
        listIdentifier = identifier
    }

    fun setViewTitle(viewTitle: String) {
        title.value = viewTitle
    }

    /**
     * Like setViewTitle, this sets the LiveData value directly, so it must be called on the main
     * thread.
     */
    fun setItems(itemList: List<ZalraLorGeneralItemSingle<*>>) {
        items.value = itemList
    }

    /**
     * An id that matches no listed item picks nothing.
     */
    override fun onItemSelected(itemId: String) {
        // When ids repeat the first item wins; an unmatched id keeps the previous pick.
        items.value?.firstOrNull { it.zalraLorGeneralItemSingleItemId == itemId }?.let { selectedItem.value = it }
    }
}

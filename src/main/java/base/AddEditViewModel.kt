package base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModel
import za.co.elrebex.triplogbookandroid.R

/**
 * Base of the add/edit screens. A record is new until setNewRecord(false); the confirm button
 * asks the screen to validate its fields, and onSaveClicked then adds or updates the record. A
 * screen that stores no record (a calculator page, the cost summary) closes the progress at once.
 */
abstract class AddEditViewModel(app: Application) : BoilerplateViewModel(app) {

    // Screen titles for a new record and for an existing one
    open val addTitle: String
        get() = ""
    open val editTitle: String
        get() = addTitle

    // Shown when the user leaves the screen with unsaved changes
    open val discardMessage: String
        get() = "Do you want to continue editing or discard the changes you made?"

    // Progress texts while a new record is added and while an existing one is updated
    open val savingMessage: String
        get() = "Saving..."
    open val updatingMessage: String
        get() = "Updating..."

    private var newRecord = true
    private var loaded = false

    private val loadingState = MutableLiveData(false)
    private val selectedState = MutableLiveData(false)
    private val dialogValuesChanged = MutableLiveData(false)
    private val hideKeyboardState = MutableLiveData<Event<Boolean>>()
    private val validateFieldsState = MutableLiveData<Event<Boolean>>()

    fun getIsLoading(): LiveData<Boolean> = loadingState

    fun isSelected(): LiveData<Boolean> = selectedState

    fun setLoading(loading: Boolean) {
        loadingState.postValue(loading)
    }

    fun isLoaded(): Boolean = loaded

    /**
     * Called once the screen's fields hold their starting values. The layouts show and enable the
     * save button (and the report calculator its card) while getIsLoading() is true, so a loaded
     * screen sets it.
     */
    open fun onDataLoaded() {
        loaded = true
        setLoading(true)
    }

    fun isNewRecord(): Boolean = newRecord

    fun setNewRecord(isNew: Boolean) {
        newRecord = isNew
        updateTitle()
    }

    open fun updateTitle() {
        showLoading(if (newRecord) addTitle else editTitle)
    }

    // Values picked in dialogs rather than typed into the validated fields
    fun getDialogValuesChanged(): LiveData<Boolean> = dialogValuesChanged

    fun setModified(modified: Boolean) {
        dialogValuesChanged.value = modified
    }

    // Text in a new record's fields is new data; an existing record's load fills them, so its own comparison decides
    open fun areFieldsEditable(): Boolean = newRecord

    // Changes outside the validated fields
    open fun hasUnsavedChanges(): Boolean = false

    open fun logBackPressed(madeChanges: Boolean) {}

    // Called as the user types, so errors shown for the last attempt go away
    open fun clearErrors() {}

    fun getHideKeyboardEvent(): LiveData<Event<Boolean>> = hideKeyboardState

    fun getValidateFieldsEvent(): LiveData<Event<Boolean>> = validateFieldsState

    fun hideKeyboard() {
        hideKeyboardState.postValue(Event(true))
    }

    /**
     * The screen validates its fields and calls onSaveClicked when they pass.
     */
    override fun submit() {
        hideKeyboard()
        validateFieldsState.postValue(Event(true))
    }

    open fun onSaveClicked() {
        if (newRecord) {
            showProgress(savingMessage)
            addNewRecord()
        } else {
            showProgress(updatingMessage)
            editExistingRecord()
        }
    }

    open fun addNewRecord() = hideProgress()

    open fun editExistingRecord() = hideProgress()

    // 2131952074 is the message the screen shows for fields that failed validation
    fun showValidationError() {
        hideProgress()
        showMessageRes(R.string.validation_failed_message)
    }

    fun onSaveSuccess() {
        hideProgress()
        fragmentIsDone()
    }

    // Leaving for another screen: the keyboard goes first
    fun beforeNavigation() = hideKeyboard()

    // The form counts as edited while it holds unsaved changes
    fun updateFormState() = setModified(hasUnsavedChanges())

    // A change the user made marks the form as edited
    fun onUserChange() = setModified(true)
}

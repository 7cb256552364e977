/*
 * Base fragment for add/edit screens inside a scroll layout: it tracks a set of validated text
 * fields, watches their input, and asks the view model whether to confirm or discard on back
 * navigation. onViewCreated creates the field validator before calling onSetupValidation and
 * onPreSetup, so subclasses can attach rules there. Fields registered with addFields get text
 * watchers, editor-action listeners and key listeners in onStart. Text watchers and editor-action
 * listeners are removed again in onStop, so a field registered after onStart is wired up only on
 * the next start. Validation results go to the view model: a pass triggers its save and a failure
 * shows a message.
 */
package za.co.elrebex.triplogbookandroid.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.databinding2.CoordinatorScrollBinding
import app.device.DeviceHelper
import app.event.EventObserver
import app.model2.ViewHierarchy
import app.validation2.ValidationError
import app.resources.AndroidUiHelper
import app.validation2.ValidatedEditTextHolder
import app.validation2.WeakTextWatcher
import app.validation3.FieldValidator
import app.validation3.ValidationListener
import base.AddEditViewModel
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.libraryinputvalidation.ui.TextInputEditTextValidated
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.R

open class FragmentBoilerplateWithAddEdit : FragmentBoilerplate(), ValidationListener {

    /**
     * Registered fields, with one holder per distinct edit text. addFields skips duplicates and
     * removeFields drops holders. Each holder also keeps the watcher attached in onStart, so it
     * can be removed later.
     */
    private val entries = arrayListOf<ValidatedEditTextHolder>()
    /**
     * Created in initFieldValidator during onViewCreated. Because it is lateinit, reading it
     * before then throws.
     */
    lateinit var fieldValidator: FieldValidator
    private var titleText = "You Made Changes"
    private var discardLabel: String = "DISCARD"
    private var continueLabel: String = "CONTINUE"
    /**
     * Set in createViewHierarchy and cleared in onDestroyView. Use requireBinding where a null
     * value must not be ignored.
     */
    private var binding: CoordinatorScrollBinding? = null
    /**
     * Counts text changes across all registered fields since the last onPrepare. afterTextChanged
     * resets it to 1 once it goes past maxEditCount.
     */
    private var editCount = 0
    private val maxEditCount = 3

    /**
     * Overridable so a screen can supply its own validator. An override must still assign
     * fieldValidator, because onViewCreated and the validate-fields event use it.
     */
    open fun initFieldValidator() {
        fieldValidator = FieldValidator(this@FragmentBoilerplateWithAddEdit)
        fieldValidator.clearErrors()
    }

    /**
     * Never changed in this class. Subclasses turn scroll tracking on by overriding
     * isScrollEnabled.
     */
    private var scrollEnabled: Boolean = false
    open fun isScrollEnabled(): Boolean {
        return scrollEnabled
    }

    /**
     * Throws outside the view lifecycle because it goes through requireBinding.
     */
    fun getScrollY(): Int {
        return requireBinding().layoutMTheAddEditScrollView.scrollY
    }

    open fun getDiscardLabel(): String {
        return discardLabel
    }

    open fun getContinueLabel(): String {
        return continueLabel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initFieldValidator()
        onSetupValidation()
        onPreSetup()

        if (isScrollEnabled()) {
            // The listener is installed from a pre-draw callback. Inside it the binding is read
            // with null checks, so nothing is registered if the view was destroyed before the
            // callback ran.
            DeviceHelper.addPreDrawCallback(requireBinding().layoutMTheAddEditScrollView) {
                binding?.layoutMTheAddEditScrollView?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onScrollChanged(v!!, scrollX, scrollY, oldScrollX, oldScrollY)
                }
            }
        }
    }

    /**
     * Hook called on each scroll change, but only when isScrollEnabled returned true in
     * onViewCreated; empty by default.
     */
    open fun onScrollChanged(scrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }

    /**
     * Scrolls to (x, y) minus a 10 dp margin, either animated over the given duration or at once.
     * endListener runs when the animation ends, or right after the immediate jump. Note that y
     * comes before x.
     */
    fun animateScrollTo(y: Int, x: Int, animate: Boolean, duration: Long, endListener: (() -> Unit)?) {
        val verticalSpacer = DeviceHelper.dpToPx(10)
        var targetX = x
        var targetY = y

        // A coordinate is reduced only if the result stays positive. If 10 dp converts to 30 px, y
        // = 100 becomes 70, y = 20 stays 20 because 20 - 30 is negative, and 0 is left unchanged.
        if (targetX != 0) {
            val foundX = (targetX - verticalSpacer)
            if (foundX > 0)
                targetX = foundX
        }

        if (targetY != 0) {
            val foundY = (targetY - verticalSpacer)
            if (foundY > 0)
                targetY = foundY
        }

        if (animate) {
            // Both axes are animated in one set, so the single end listener fires once, after both
            // have finished.
            val objectAnimator = ObjectAnimator.ofInt(requireBinding().layoutMTheAddEditScrollView, "scrollY", targetY)
            val objectAnimatorX = ObjectAnimator.ofInt(requireBinding().layoutMTheAddEditScrollView, "scrollX", targetX)
            val animatorSet = AnimatorSet()
            animatorSet.duration = duration
            animatorSet.playTogether(objectAnimator, objectAnimatorX)
            animatorSet.addListener(AnimationEndListener(endListener))
            animatorSet.start()
        } else {
            requireBinding().layoutMTheAddEditScrollView.scrollTo(targetX, targetY)
            if (endListener != null) {
                endListener.invoke()
            }
        }
    }

    /**
     * The keyboard is hidden first. The model then logs whether unsaved changes were found, and
     * the user is either asked to confirm or the screen closes directly.
     */
    override fun onBackNavigation() {
        clearFocusAndHideKeyboard()
        if (hasUnsavedChanges()) {
            getModel()?.logBackPressed(true)
            confirmDiscard()
        } else {
            getModel()?.logBackPressed(false)
            discardChanges()
        }
    }

    /**
     * Checks three sources in order and stops at the first change: a non-empty registered field
     * (only when the model reports editable fields), the model's dialog-values-changed flag, and
     * the model's own hasUnsavedChanges. A null model gives false.
     */
    open fun hasUnsavedChanges(): Boolean {
        val model = getModel()
        var hasNewData = false
        //If the entry fields were editable - check for text in the entry fields
        if (model?.areFieldsEditable() == true) {
            hasNewData = entries.any { it.editText.text != null && it.editText.text!!.length > 0 }
        }

        //If the entry fields were clickable - check for dialog changes
        if (!hasNewData)
            hasNewData = model?.getDialogValuesChanged()?.value == true

        //If the extra fields added were changed
        if (!hasNewData)
            hasNewData = model?.hasUnsavedChanges() == true

        return hasNewData
    }

    //Override for custom
    open fun confirmDiscard() {
        // A missing model or message shows an empty body. Only the discard action is given a
        // callback; the continue action passes none.
        val message = getModel()?.discardMessage ?: ""

        LibraryDialogsAlertCustom01Helper.showTwoActionDialog(
            titleText, message, activity, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_discard),
            getDiscardLabel(), {
                discardChanges()
            },
            true, getContinueLabel(),
            null
        )
    }

    /**
     * Ends the screen through the model's fragmentIsDone after clearing focus and hiding the
     * keyboard.
     */
    open fun discardChanges() {
        clearFocusAndHideKeyboard()
        getModel()?.fragmentIsDone()
    }

    /**
     * Receives Enter and Next from the editor-action listener, and its result is returned from
     * that listener. The default false leaves the action to the system.
     */
    open fun onKeyboardAction(it: TextView?, whichEditor: ProjectConstants.EnumKeyboardAction): Boolean {
        return false
    }

    /**
     * Called from onStart. Each call adds a new watcher to every registered field and replaces its
     * editor-action and key listeners.
     */
    open fun attachListeners() {
        entries.forEach { holder ->
            val watcher: WeakTextWatcher = object : WeakTextWatcher(holder.editText) {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Notifies the model on the first edit and again once the count passes the limit
                override fun afterTextChanged(s: Editable?) {
                    // With maxEditCount 3 the count goes 0 to 1 (notify), then 2, 3, 4. The next
                    // change sees 4 > 3, resets it to 1 and notifies again. So onPrepare runs on
                    // the 1st, 5th, 9th change and so on, counted across all fields.
                    if (editCount == 0) {
                        editCount += 1
                        getModel()?.onPrepare()
                    } else if (editCount > maxEditCount) {
                        editCount = 1
                        getModel()?.onPrepare()
                    } else
                        editCount += 1
                }
            }

            holder.editText.addTextChangedListener(watcher)
            holder.watcher = watcher
            holder.editText.setOnEditorActionListener { v, actionId, event ->
                when (actionId) {
                    // Hardware Enter arrives as IME_NULL with a key event. Only the key-down is
                    // passed on, so each press reaches onKeyboardAction once.
                    EditorInfo.IME_NULL -> {
                        if (event != null) {
                            if (event.action == KeyEvent.ACTION_DOWN) {
                                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                                    //Enter key pressed
                                    return@setOnEditorActionListener onKeyboardAction(v, ProjectConstants.EnumKeyboardAction.Enter)
                                }
                            }
                        }
                    }
                    EditorInfo.IME_ACTION_NEXT -> {
                        return@setOnEditorActionListener onKeyboardAction(v, ProjectConstants.EnumKeyboardAction.Next)
                    }
                    // Done is always consumed here after clearing focus and hiding the keyboard,
                    // so onKeyboardAction never sees it.
                    EditorInfo.IME_ACTION_DONE -> {
                        clearFocusAndHideKeyboard()
                        return@setOnEditorActionListener true
                    }
                }
                return@setOnEditorActionListener false
            }
            // The key listener never consumes a key; each key event only clears the model's
            // errors.
            holder.editText.setOnKeyListener { v, keyCode, event -> onKeyPressed(v, keyCode, event) }
        }
    }

    /**
     * Called from onStop. It clears each field's validation display and removes its watcher and
     * editor-action listener. The holders stay registered, so the next onStart wires them up
     * again.
     */
    open fun detachListeners() {
        entries.forEach { holder ->
            holder.editText.clearValidation()
            holder.watcher?.let { watchedArea ->
                holder.editText.removeTextChangedListener(watchedArea)
            }
            holder.watcher = null
            holder.editText.setOnEditorActionListener(null)
        }
    }

    override fun onStart() {
        super.onStart()
        attachListeners()
    }

    override fun onStop() {
        super.onStop()
        detachListeners()
    }

    //Return true to consume the event and block upstream
    private fun onKeyPressed(view: View, keyCode: Int, event: KeyEvent): Boolean {
        getModel()?.clearErrors()
        return false
    }

    /**
     * Inflates the scroll layout and returns its root and scroll view as the hierarchy. From here
     * on requireBinding works.
     */
    override fun createViewHierarchy(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewHierarchy {
        super.createViewHierarchy(inflater, container, savedInstanceState)
        binding = CoordinatorScrollBinding.inflate(inflater)
        return ViewHierarchy(requireBinding().root, requireBinding().layoutMTheAddEditScrollView)
    }

    override fun setupParentViewModel() {
        super.setupParentViewModel()
        // Binds the model into the layout and ties live updates to the view lifecycle. The two
        // events let the model hide the keyboard or run validation on all fields.
        requireBinding().setViewModel(getModel())
        requireBinding().setLifecycleOwner(viewLifecycleOwner)

        getModel()?.getHideKeyboardEvent()?.observe(viewLifecycleOwner, EventObserver { clearFocusAndHideKeyboard() })
        getModel()?.getValidateFieldsEvent()?.observe(viewLifecycleOwner, EventObserver { fieldValidator.validateAll() })
    }

    /**
     * Registers fields for change tracking, keyboard handling and focus clearing, skipping any
     * already registered. Listeners are attached at the next attachListeners call.
     */
    fun addFields(vararg theEditTexts: TextInputEditTextValidated) {
        theEditTexts.forEach { editText ->
            if (entries.firstOrNull { it.editText == editText } == null) {
                entries.add(ValidatedEditTextHolder(editText))
            }
        }
    }

    /**
     * Fully detaches each registered match, including its validation rule and key listener, and
     * then forgets it. Fields that were never registered are ignored.
     */
    open fun removeFields(theEditTexts: Array<TextInputEditTextValidated>) {
        theEditTexts.forEach { editText ->
            entries.firstOrNull { it.editText == editText }?.let { holder ->
                holder.editText.clearValidation()
                fieldValidator.removeRule(holder.editText)
                holder.watcher?.let { watchedArea ->
                    holder.editText.removeTextChangedListener(watchedArea)
                    holder.watcher = null
                }
                holder.editText.setOnEditorActionListener(null)
                holder.editText.setOnKeyListener(null)
                entries.remove(holder)
            }
        }
    }

    /**
     * Applies to every registered field, clearing focus and hiding the keyboard for each one.
     */
    private fun clearFocusAndHideKeyboard() {
        entries.forEach { holder ->
            holder.editText.clearFocus()
            AndroidUiHelper.hideKeyboard(holder.editText, activity)
        }
    }

    fun getValidationMessage(whichField: ProjectValidation.EnumValidationFieldNames): String {
        return ProjectValidation.getValidationMessage(whichField, activity)
    }

    /**
     * Any failure shows one generic message; the individual errors are not used here.
     */
    override fun onValidationFailed(validationErrors: Map<EditText, ValidationError>) {
        getModel()?.showMessageRes(R.string.validation_failed_message)
    }

    /**
     * Passing validation is what triggers the save through the model.
     */
    override fun onValidationPassed() {
        getModel()?.onSaveClicked()
    }

    /**
     * Returns null when no view model is set. The cast throws if the view model is of another
     * type.
     */
    fun getModel(): AddEditViewModel? {
        return viewModel as AddEditViewModel?
    }

    /**
     * Valid only between createViewHierarchy and onDestroyView. Outside that window this throws.
     */
    private fun requireBinding(): CoordinatorScrollBinding {
        return binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }

    /**
     * Removes the scroll listener and drops the binding. After this, requireBinding throws until
     * the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.layoutMTheAddEditScrollView?.setOnScrollChangeListener(null)
        binding = null
    }

    // Where a screen attaches its validation rules, once the field validator exists
    open fun onSetupValidation() {}

    /**
     * Renamed on the JVM so its signature does not clash with the getter Kotlin generates for the
     * public fieldValidator property.
     */
    @JvmName("requireFieldValidator")
    fun getFieldValidator(): FieldValidator = fieldValidator

    /**
     * Registers the fields exactly as addFields does; it adds no rules to fieldValidator.
     */
    fun addValidationFields(vararg theEditTexts: TextInputEditTextValidated) = addFields(*theEditTexts)
}

package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.TripReasonAddEditFragmentBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentTripReasonAddEdit
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentTripReasonAddEditViewModel

/**
 * Fragment Trip Reason Add Edit
 *
 * Adds or edits the trip reason.
 */
@Suppress("SpellCheckingInspection")
class FragmentTripReasonAddEdit : FragmentBoilerplateWithAddEdit() {
    private var logTag: String? = FragmentTripReasonAddEdit::class.simpleName
    /**
     * One shared communication instance. The trip reason is read from it in onPreSetup, and a
     * result is sent through it in discardChanges.
     */
    private val communication: CommunicationFragmentTripReasonAddEdit = CommunicationFragmentTripReasonAddEdit.instance

    /**
     * Binding
     */
    // Holds a reference to the binding object and deletes the reference when the view is destroyed.
    private var _binding: TripReasonAddEditFragmentBinding? = null

    /**
     * View Model 32
     */
    // Casts the base view model to this fragment's view model type.
    val tripReasonAddEditViewModel: FragmentTripReasonAddEditViewModel?
        get() = viewModel as FragmentTripReasonAddEditViewModel?

    /**
     * Binding
     */
    // Throws when accessed outside of the view lifecycle.
    private val binding: TripReasonAddEditFragmentBinding
        get() {
            // Fails fast after onDestroyView and before the next onCreateView, and also when
            // onCreateView found no view group.
            return _binding
                ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
        }

    /**
     * On Create View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 1) Call base class method to setup the surrounding views.
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)

        // 2) Get the view group.
        val viewGroup = viewHierarchy.viewGroup
        // Without a view group the binding stays null, so the later binding access in setup,
        // validation and keyboard handling throws.
        if (viewGroup != null) {
            // 3) Inflate the layout.
            _binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_trip_reason_add_edit,
                viewGroup,
                true
            )
            // 4) Assign the lifecycle owner.
            binding.lifecycleOwner = viewLifecycleOwner
        }
        // 5) Return the view hierarchy.
        return viewHierarchy.root
    }

    /**
     * On Destroy View
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from keeping the destroyed view hierarchy
        // alive.
        _binding = null
    }

    /**
     * On Setup View Model
     */
    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // 1) Instantiate the view model.
        baseViewModel = activity?.let {
            // Scoped to this fragment, so the same instance is returned across configuration
            // changes. The view model is null when no activity is attached.
            ViewModelProvider(
                this,
                SavedStateCreatorFactory({ FragmentTripReasonAddEditViewModel(it.application) }, this, null)
            ).get(FragmentTripReasonAddEditViewModel::class.java)
        }
        // 2) Setup the parent view model.
        setupParentViewModel()
        // 3) Assign the view models to the binding object, in order to use data binding.
        binding.setViewModel(tripReasonAddEditViewModel)
        // 4) Establish the done fragment observer.
        tripReasonAddEditViewModel?.fragmentDoneLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                // Leave this screen using the navigation component library.
                findNavController().popBackStack()
            }
        )
    }

    /**
     * On Pre Setup
     */
    override fun onPreSetup() {
        // The stored reason text is passed only when arguments is non-null; otherwise the view model is
        // initialised with null.
        super.onPreSetup()
        // 1) Pass the trip reason to the view model.
        tripReasonAddEditViewModel?.initTripReason(if (arguments != null) communication.getTripReasonText() else null)
    }

    /**
     * Initialize Field Validator
     */
    override fun initFieldValidator() {
        // Reads the binding, so this must run only after onCreateView has inflated the layout.
        super.initFieldValidator()
        // Add the mandatory fields.
        addFields(binding.inputField)
    }

    /**
     * Attach Listeners
     */
    override fun attachListeners() {
        super.attachListeners()
        // Declare the trip reason input as a mandatory field with its field name.
        ProjectValidation.addMandatoryField(
            binding.inputField,
            fieldValidator,
            ProjectValidation.getFieldDisplayName(ProjectValidation.EnumValidationFieldNames.TripTravelReason, activity)
        )
    }

    /**
     * On Keyboard Action
     *
     * @param textView
     * @param keyboardAction
     * @return
     */
    override fun onKeyboardAction(textView: TextView?, keyboardAction: ProjectConstants.EnumKeyboardAction): Boolean {
        // 1) Filter nulls.
        if (textView == null) {
            // Returning false reports the action as not handled.
            return false
        }
        when (textView.id) {
            // Only the trip reason input is handled. Actions from any other view fall through to
            // false.
            binding.inputField.id -> {
                // 2) Notify the view model of the keyboard action.
                tripReasonAddEditViewModel?.onKeyboardDone()
                // 3) Return flag indicating the keyboard action has been handled.
                return true
            }
        }
        // 4) Return flag indicating the keyboard action has not been handled.
        return false
    }

    /**
     * Discard Changes
     */
    override fun discardChanges() {
        // Null is sent as the trip reason result, and this happens before the base discard runs.
        communication.sendTripReasonResult(null)

        super.discardChanges()
    }

}

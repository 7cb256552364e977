/*
 * Edits the user's profile, with validation on the first-name field, and then returns to the
 * previous screen. onSetupViewModel creates the view model, and onPreSetup asks it to refresh user
 * info. When it signals fragmentDoneLive, saveAndNavigateUp sends profileDoneInfo back under
 * keyProfileInternalInfoEdited, which FragmentProfile observes to update local user data, and then
 * navigates up.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.ProfileAddEditBinding2
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import results.FragmentResultHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditViewModel

class FragmentProfileAddEdit : FragmentBoilerplateWithAddEdit() {
    private var logTag = FragmentProfileAddEdit::class.simpleName
    /**
     * Set only while the view exists. Reading binding outside that window throws.
     */
    private var _binding: ProfileAddEditBinding2? = null
    private val binding
        get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    private val fragmentViewModel get() = viewModel as FragmentProfileAddEditViewModel?

    private fun saveAndNavigateUp() {
        // The result is sent only when profileDoneInfo is not null. Otherwise the screen closes
        // without sending anything to the previous screen.
        if (fragmentViewModel?.profileDoneInfo != null) {
            FragmentResultHelper.setNavigationResult(
                this,
                "keyProfileInternalInfoEdited",
                fragmentViewModel?.profileDoneInfo
            )
        }
        val navController = findNavController()
        navController.navigateUp()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Refreshes user info through the view model, and does nothing if none is set yet.
        fragmentViewModel?.refreshUserInfo()
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // With no activity, baseViewModel becomes null and the done observer below is never
        // attached.
        baseViewModel = activity?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory(
                    { FragmentProfileAddEditViewModel(it.application) },
                    this,
                    null
                )
            )[FragmentProfileAddEditViewModel::class.java]
        }
        setupParentViewModel()
        binding.viewModel = fragmentViewModel

        // Each done event leads to one save-and-return, and observation is bound to the view
        // lifecycle.
        fragmentViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            saveAndNavigateUp()
        })
    }

    override fun attachListeners() {
        super.attachListeners()
        // Attaches the profile-name rule to the first-name layout through the shared
        // fieldValidator.
        ProjectValidation.attachValidation(
            binding.layoutMFirstName,
            fieldValidator,
            ProjectValidation.buildValidator(
                ProjectValidation.EnumValidationFieldNames.ProfileName,
                activity
            )
        )
    }

    override fun initFieldValidator() {
        super.initFieldValidator()

        // Registers the first-name field with the validator. The spread passes each array element
        // as a separate argument.
        addFields(*arrayOf(binding.layoutMFirstName))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewHierarchy =
            super.createViewHierarchy(
                inflater,
                container,
                savedInstanceState
            )
        // Inflates the form straight into the base view group. Without one, _binding stays null
        // and later binding access throws.
        viewHierarchy.viewGroup?.let { viewGroup ->
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_add_edit, viewGroup, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }
}

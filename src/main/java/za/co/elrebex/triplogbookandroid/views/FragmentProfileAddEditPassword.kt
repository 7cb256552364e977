/*
 * Shows a form for entering a password and its confirmation, validates both fields, and closes
 * when its view model reports completion. The binding is created in onCreateView and cleared in
 * onDestroyView. The view model is obtained in onSetupViewModel and then handed to the binding.
 * The done event goes through the companion helper to finishWithResult, which passes back any
 * profile info and then pops the back stack.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.AbstractProfileAddEditPasswordBinding
import app.event.EventObserver
import results.FragmentResultHelper
import app.util.SavedStateCreatorFactory
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditPasswordViewModel
import za.co.elrebex.triplogbookandroid.R

class FragmentProfileAddEditPassword : FragmentBoilerplateWithAddEdit() {
    /**
     * Set only while the view exists; reading binding before onCreateView or after onDestroyView
     * throws IllegalStateException.
     */
    private var _binding: AbstractProfileAddEditPasswordBinding? = null

    val fragmentViewModel: FragmentProfileAddEditPasswordViewModel?
        get() = viewModel as FragmentProfileAddEditPasswordViewModel?

    private val binding get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override val fragmentTag: String? = FragmentProfileAddEditPassword::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentWrapper = super.createViewHierarchy(inflater, container, savedInstanceState)
        val viewGroup = fragmentWrapper.viewGroup
        viewGroup?.apply {
            // Inflated into the wrapper's view group and attached to it; when the wrapper has no
            // view group, _binding is left null.
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_add_edit_password, this, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return fragmentWrapper.root
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // The creation lambda runs only if this fragment has no stored instance yet; a null
        // activity leaves baseViewModel null.
        baseViewModel = activity?.let { activity ->
            ViewModelProvider(this, SavedStateCreatorFactory({FragmentProfileAddEditPasswordViewModel(activity.application)}, this, null)).get(
                FragmentProfileAddEditPasswordViewModel::class.java)
        }

        setupParentViewModel()

        binding.viewModel = fragmentViewModel

        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed; this
        // inside the lambda is the fragment.
        fragmentViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            finishFromCallback(this)
        })

    }

    override fun onPreSetup() {
        super.onPreSetup()
        fragmentViewModel?.goBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun attachListeners() {
        super.attachListeners()
        ProjectValidation.addPasswordRule(
                ovPassword = binding.layoutMPassword,
                rvPassword = fieldValidator,
                passwordMessage = ProjectValidation.getValidationMessage(
                        ProjectValidation.EnumValidationFieldNames.ProfilePassword,
                        activity))
        binding.layoutMPassword.attachValidationListener()
        // The confirm rule is also given the password layout, so the confirmation is checked in
        // relation to that field.
        ProjectValidation.addConfirmPasswordRule(
                ovConfirmPassword = binding.layoutMPasswordConfirm,
                rvPassword = fieldValidator,
                confirmPasswordMessage = ProjectValidation.getValidationMessage(
                        ProjectValidation.EnumValidationFieldNames.ProfilePasswordConfirm,
                        activity),
                ovPassword = binding.layoutMPassword)
        binding.layoutMPasswordConfirm.attachValidationListener()
    }

    override fun initFieldValidator() {
        super.initFieldValidator()
        // Both password layouts join the validator's field set; this depends on the binding being
        // present.
        addFields(binding.layoutMPassword, binding.layoutMPasswordConfirm)
    }

    companion object {
        private fun finishFromCallback(fragment: FragmentProfileAddEditPassword) {
            fragment.finishWithResult()
        }
    }

    private fun finishWithResult() {
        // Uses the same result key as the email screen, so a listener on
        // keyProfileInternalInfoEdited receives results from either screen; nothing is posted when
        // the info is null.
        if (fragmentViewModel?.profileDoneWithInfo != null) {
            FragmentResultHelper.setNavigationResult(this, "keyProfileInternalInfoEdited", fragmentViewModel?.profileDoneWithInfo)
        }
        findNavController().popBackStack()
    }
}

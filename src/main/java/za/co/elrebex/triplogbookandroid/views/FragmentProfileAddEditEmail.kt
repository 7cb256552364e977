/*
 * Shows a form for entering an email address and its confirmation, validates both fields, and
 * closes when its view model signals completion. The binding exists from onCreateView until
 * onDestroyView. The view model is obtained in onSetupViewModel and then attached to the binding.
 * When the done event fires, the companion helper calls finishWithResult, which passes any
 * completed profile info back before popping the back stack.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.ProfileAddEditEmailBinding
import app.event.EventObserver
import results.FragmentResultHelper
import app.util.SavedStateCreatorFactory
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileAddEditEmailViewModel
import za.co.elrebex.triplogbookandroid.R

class FragmentProfileAddEditEmail : FragmentBoilerplateWithAddEdit() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: ProfileAddEditEmailBinding? = null

    val fragmentViewModel: FragmentProfileAddEditEmailViewModel?
        get() = viewModel as FragmentProfileAddEditEmailViewModel?

    private val binding get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    override val fragmentTag: String? = FragmentProfileAddEditEmail::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentWrapper = super.createViewHierarchy(inflater, container, savedInstanceState)
        val viewGroup = fragmentWrapper.viewGroup
        viewGroup?.apply {
            // Inflates into the wrapper's view group with attachToRoot true; if the wrapper has no
            // view group, _binding stays null and any later binding access throws.
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_add_edit_email, this, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return fragmentWrapper.root
    }


    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // ViewModelProvider reuses an instance already stored for this fragment and runs the
        // creation lambda only when none exists; with no activity, baseViewModel becomes null.
        baseViewModel = activity?.let { activity ->
            ViewModelProvider(this, SavedStateCreatorFactory({FragmentProfileAddEditEmailViewModel(activity.application)}, this, null)).get(
                FragmentProfileAddEditEmailViewModel::class.java)
        }

        setupParentViewModel()

        binding.viewModel = fragmentViewModel

        // Observed with the view lifecycle owner, so the subscription ends with the view; inside
        // the lambda, this refers to the fragment.
        fragmentViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            finishFromCallback(this)
        })

    }

    override fun onPreSetup() {
        super.onPreSetup()
        fragmentViewModel?.navigateBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun attachListeners() {
        super.attachListeners()
        ProjectValidation.addEmailRule(
                ovEmail = binding.layoutMEmailAddress,
                rvEmail = fieldValidator,
                emailMessage = ProjectValidation.getValidationMessage(
                        ProjectValidation.EnumValidationFieldNames.ProfileEmailAddress,
                        activity))
        binding.layoutMEmailAddress.attachValidationListener()

        // Besides its own field and message, the confirm rule receives the primary email field and
        // that field's message, which links the two checks.
        ProjectValidation.addConfirmEmailRule(
                ovConfirmEmail = binding.layoutMEmailAddressConfirm,
                rvEmail = fieldValidator,
                confirmEmailMessage = ProjectValidation.getValidationMessage(
                        ProjectValidation.EnumValidationFieldNames.ProfileEmailAddressConfirm,
                        activity),
                ovEmail = binding.layoutMEmailAddress,
                emailMessage = ProjectValidation.getValidationMessage(
                        ProjectValidation.EnumValidationFieldNames.ProfileEmailAddress,
                        activity))
        binding.layoutMEmailAddressConfirm.attachValidationListener()
    }

    override fun initFieldValidator() {
        super.initFieldValidator()
        // Registers both email layouts with the validator; it reads the binding, so it must run
        // while the view exists.
        addFields(binding.layoutMEmailAddress, binding.layoutMEmailAddressConfirm)
    }

    companion object {
        private fun finishFromCallback(fragment: FragmentProfileAddEditEmail) {
            fragment.finishWithResult()
        }
    }

    private fun finishWithResult() {
        // Posts a result under keyProfileInternalInfoEdited only when profile info exists; the
        // back stack is popped either way.
        if (fragmentViewModel?.profileDoneInfo != null) {
            FragmentResultHelper.setNavigationResult(this, "keyProfileInternalInfoEdited", fragmentViewModel?.profileDoneInfo)
        }
        findNavController().popBackStack()
    }
}

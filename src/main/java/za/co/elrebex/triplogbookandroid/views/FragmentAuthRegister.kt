/*
 * A registration screen that inflates its layout into a view group supplied by the base class,
 * adds validation rules for the name, email, confirm-email and password fields, and reacts to
 * events from its view model. The binding exists only from onCreateView until onDestroyView, so
 * every override that reads it must run within that span. View-model events can configure the
 * shared web-content communication and navigate, open an email composer, revalidate the confirm
 * field, or store a pending navigation result and pop the back stack.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentAuthRegisterBinding
import androidx.databinding.DataBindingUtil
import app.email.EmailSender
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import androidx.navigation.Navigation
import results.FragmentResultHelper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentGeneralWeb
import za.co.elrebex.triplogbookandroid.communication.EnumGeneralWebCalledFromProcess
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthRegisterViewModel

class FragmentAuthRegister : FragmentBoilerplateWithAddEdit() {
    private val logTag: String? = FragmentAuthRegister::class.simpleName
    private val communication = CommunicationFragmentGeneralWeb.instance

    private var _binding: FragmentAuthRegisterBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView sets _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding ?: error("Trying to access the binding outside of the view lifecycle.")

    /**
     * Casts the base class's view model to this screen's type. It is null when there was no
     * activity during onSetupViewModel.
     */
    override val viewModel: FragmentAuthRegisterViewModel?
        get() = super.baseViewModel as FragmentAuthRegisterViewModel?

    private var scrolledToPassword = false

    override fun attachListeners() {
        super.attachListeners()
        ProjectValidation.addNameRule(
            binding.layoutMFirstName,
            fieldValidator,
            ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.ProfileName, activity)
        )
        ProjectValidation.addEmailRule(
            binding.layoutMEmailAddress,
            fieldValidator,
            ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.ProfileEmailAddress,
                activity)
        )
        // Also receives the primary email layout and its message, so the confirm field is checked
        // against the primary email field.
        ProjectValidation.addConfirmEmailRule(
            binding.layoutMEmailAddressConfirm,
            fieldValidator,
            ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.ProfileEmailAddressConfirm,
                activity),
            binding.layoutMEmailAddress,
            ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.ProfileEmailAddress,
                activity)
        )
        ProjectValidation.addPasswordRule(
            binding.layoutMPassword,
            fieldValidator,
            ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.ProfilePassword, activity)
        )
    }

    override fun initFieldValidator() {
        super.initFieldValidator()
        // Registers the same four layouts that attachListeners gives rules to.
        addFields(*arrayOf(binding.layoutMFirstName, binding.layoutMEmailAddress, binding.layoutMEmailAddressConfirm, binding.layoutMPassword))
    }

    override fun onPreSetup() {
        super.onPreSetup()
        viewModel?.populateTexts()
        // Assigning the listener replaces any focus listener already set on the password layout.
        binding.layoutMPassword.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onPasswordFocusChanged(view, hasFocus) }
    }

    // Scrolls the password area into view the first time the password field gains focus.
    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus && !scrolledToPassword) {
            // Set before scrolling so later focus gains do nothing. The flag is an instance field
            // and is not reset when the view is recreated.
            scrolledToPassword = true
            // The layout's float y is truncated, so 512.7 becomes 512.
            animateScrollTo(binding.passwordLayout.y.toInt(), 0, true, 300, null)
        }
    }

    override fun onSetupNavigation() {
        super.onSetupNavigation()
        // Configures the shared communication instance, tagged with the AuthRegister origin,
        // before navigating.
        viewModel?.webContentEvents?.observe(viewLifecycleOwner, EventObserver { content ->
            communication.configure(content, EnumGeneralWebCalledFromProcess.AuthRegister)
            // If the view is already gone, the communication is still configured but no navigation
            // takes place.
            view?.let { currentView ->
                Navigation.findNavController(currentView)?.navigate(SimpleActions.factory.createAction())
            }
        })
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        val app = activity
        // With no activity the base view model becomes null. Every viewModel?. call below then
        // does nothing.
        super.baseViewModel = if (app != null)
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentAuthRegisterViewModel(app.application) }, this, null))[FragmentAuthRegisterViewModel::class.java] else null
        setupParentViewModel()
        // The binding receives the view model only after setupParentViewModel has run.
        binding.viewModel = viewModel

        viewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver { navigateBackWithAuth() })
        viewModel?.validateConfirmEmailAddress?.observe(viewLifecycleOwner, EventObserver { valid ->
            if (valid) {
                // Only a true value triggers revalidation of the confirm field; a false value is
                // ignored.
                fieldValidator.validateField(binding.layoutMEmailAddressConfirm)
            }
        })
        // Opens the email composer through the activity. This is skipped when the fragment has no
        // activity.
        viewModel?.sendCodeEvents?.observe(viewLifecycleOwner, EventObserver { _ ->
            activity?.let { act ->
                EmailSender.sendEmailViaSendTo(
                    act,
                    arrayListOf("support@app.example"),
                    "",
                    "Send email to support@app.example"
                )
            }
        })
        // The event is consumed without further action.
        viewModel?.updatePasswordRequirements?.observe(viewLifecycleOwner, EventObserver { _ -> })
    }

    private fun navigateBackWithAuth() {
        // A result is stored under the key only when pendingNavigation is non-null. The back stack
        // is popped in either case.
        viewModel?.pendingNavigation?.let { nav ->
            FragmentResultHelper.setNavigationResult(this, "keyAuthNavModelOnStack", nav)
        }
        findNavController().popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        // When the hierarchy has no view group, _binding stays null and later binding reads throw,
        // but the root is still returned.
        viewHierarchy.viewGroup?.let { group ->
            _binding = DataBindingUtil.inflate<FragmentAuthRegisterBinding?>(inflater,
                R.layout.fragment_auth_register,
                group,
                true)
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed prevents the fragment from holding on
        // to old views.
        _binding = null
    }
}

/*
 * Shows the sign-in screen and turns its view-model events into form checks, dialogs and a return
 * to the previous screen. The layout binding is inflated into a container supplied by the base
 * class's view hierarchy, and the setup hooks read it through getBinding, so they only work while
 * that view exists. onPreSetup passes the optional email and device-confirmation flag from the
 * arguments to the view model. The view model then drives the screen through three observed
 * events: finishing sign-in, asking for a password reset, and warning about an account already
 * signed in elsewhere.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentAuthSignInBinding
import androidx.databinding.DataBindingUtil
import app.event.EventObserver
import results.FragmentResultHelper
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthSignInViewModel

class FragmentAuthSignIn : FragmentBoilerplateWithAddEdit(){
    private val tag = FragmentAuthSignIn::class.simpleName
    /**
     * Set only in onCreateView when the base hierarchy has a container, and cleared in
     * onDestroyView.
     */
    private var binding: FragmentAuthSignInBinding? = null
    /**
     * Throws outside that window, so every hook that touches the form must run while the view
     * exists.
     */
    fun getBinding(): FragmentAuthSignInBinding =
        binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * The nullable cast gives null when the base view model is null, but throws if it holds a
     * different type.
     */
    private fun viewModel(): FragmentAuthSignInViewModel?{
        return viewModel as FragmentAuthSignInViewModel?
    }

    override fun attachListeners() {
        super.attachListeners()
        // Each layout gets its own rule and a message picked by field name, so the validator can
        // report the email and password errors separately.
        ProjectValidation.addEmailRule(getBinding().layoutMEmail, fieldValidator, ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.ProfileEmailAddress, activity))
        ProjectValidation.addPasswordRule(getBinding().layoutMPassword, fieldValidator, ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.ProfilePassword, activity))
    }
    override fun initFieldValidator() {
        super.initFieldValidator()
        // Registers both inputs so the base validator tracks them alongside the rules added in
        // attachListeners.
        addFields(getBinding().layoutMEmail, getBinding().layoutMPassword)
    }
    override fun onPreSetup() {
        super.onPreSetup()
        // Without arguments, the screen starts with no email and the device question treated as
        // unconfirmed.
        var emailAddress: String? = null
        var deviceQuestionAskedConfirmed = false
        arguments?.let {
            val signInArgs = AuthSignInArgs.factory.fromBundle(it)
            emailAddress = signInArgs.emailAddress
            deviceQuestionAskedConfirmed = signInArgs.deviceQuestionAskedConfirmed
        }
        viewModel()?.showSignInScreen(emailAddress, deviceQuestionAskedConfirmed)
    }
    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // With no host activity, baseViewModel stays null, and every later viewModel()?. call
        // quietly does nothing.
        baseViewModel = activity?.let { hostActivity ->
            ViewModelProvider(
                this,
                SavedStateCreatorFactory({ FragmentAuthSignInViewModel(hostActivity.application)
                }, this, null)
            ).get(
                FragmentAuthSignInViewModel::class.java
            )
        }
        setupParentViewModel()
        // Gives the layout's binding expressions the same instance whose events are observed
        // below.
        getBinding().viewModel = viewModel()

        viewModel()?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            saveAuthAndNavigateBack()
        })

        // Only asks for a reset when the entered email is valid and not blank
        viewModel()?.dismissEvents?.observe(viewLifecycleOwner, EventObserver {
                // Validation runs first so an error can show on the field, and the reset request
                // is only sent if the field ends up with no error and some text.
                fieldValidator.validateField(getBinding().layoutMEmail)
                if (!getBinding().layoutMEmail.hasError && !getBinding().layoutMEmail.text.isNullOrBlank() && !getBinding().layoutMEmail.text.isNullOrEmpty()) viewModel()?.forgotPassword()
        })
        // Warns before signing in while the account is active on another device or instance
        viewModel()?.navigateEvents?.observe(viewLifecycleOwner, EventObserver {
            // Only the positive action continues sign-in; Cancel passes no listener, so nothing is
            // sent to the view model.
            val continueSignInButton: () -> Unit = {
                viewModel()?.confirmMultipleDeviceSignIn()
            }
            val drawableIcon = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_baseline_warning_24)
            val positiveText = "Sign In".uppercase()
            val negativeText = "Cancel".uppercase()
            LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                title = "New Device or New App Instance?",
                message = "You are Signed In to Trip Logbook on another device or another app instance.  " +
                        "Before Signing In on this device/instance, please ensure that you have exported to CSV, backed up, verified and stored your trip data in a safe and accessible location.\n\n" +
                        "Tap 'Sign In' if you have already done this and want to use this device/instance to log your trip data going forward. Your other device/instance will be Signed Out automatically to avoid duplicate logging.\n\n" +
                        "Tap 'Cancel' if you want to export or back up your data on the other device/instance first.",
                fragment = this,
                hasTopImage = true,
                topImage = drawableIcon,
                actionOneText = positiveText,
                actionOneListener = continueSignInButton,
                actionTwoText = negativeText,
                actionTwoListener = null
            )
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        // If the base hierarchy has no container, binding stays null, and any later getBinding
        // call throws.
        if (viewHierarchy.viewGroup != null) {
            binding = DataBindingUtil.inflate<FragmentAuthSignInBinding>(
                inflater,
                R.layout.fragment_auth_sign_in,
                viewHierarchy.viewGroup,
                true
            )
            // The view lifecycle stops layout observers at onDestroyView rather than when the
            // fragment itself is destroyed.
            getBinding().lifecycleOwner = this@FragmentAuthSignIn.viewLifecycleOwner
        }
        return viewHierarchy.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment doesn't hold a destroyed view tree.
        binding = null
    }
    private fun saveAuthAndNavigateBack(){
        // A result is posted only when the view model has a model to return, while navigating up
        // happens either way.
        val modelFromList = viewModel()?.navigateModel
         modelFromList?.let {
            // The receiving screen must read the result under this same key.
            FragmentResultHelper.setNavigationResult(
                this@FragmentAuthSignIn,
                "keyAuthNavModelOnStack",
                modelFromList
            )
        }
        findNavController().navigateUp()
    }
}

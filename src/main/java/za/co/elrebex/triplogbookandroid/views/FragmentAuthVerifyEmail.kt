/*
 * Runs a screen where the user enters an email address and a one-time code. It passes the
 * navigation arguments to a fragment-scoped view model and attaches validation rules to both input
 * fields. It then reacts to one-shot view model events by showing dialogs, opening an email
 * composer, or popping back with a navigation result. The binding exists only between onCreateView
 * and onDestroyView, so every method that touches views must run inside that window.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.AuthVerifyEmailBinding
import app.email.EmailSender
import app.event.EventObserver
import results.FragmentResultHelper
import app.util.SavedStateCreatorFactory
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthVerifyEmailViewModel

class FragmentAuthVerifyEmail : FragmentBoilerplateWithAddEdit() {
    // region Binding stuff
    private var binding: AuthVerifyEmailBinding? = null

    /**
     * Returns the live binding, or throws if it is called before onCreateView has inflated the
     * layout or after onDestroyView has cleared it.
     */
    private fun requireBinding(): AuthVerifyEmailBinding {
        // Copies the mutable property into a local so the null check can smart-cast it.
        val binding = binding
        if (binding != null) return binding
        throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }
    // endregion

    // region ViewModel stuff
    private fun authViewModel(): FragmentAuthVerifyEmailViewModel? {
        // This nullable cast yields null when viewModel is null and throws ClassCastException if
        // it holds another type. Every caller uses ?. so a missing view model makes the work a
        // silent no-op.
        return this.viewModel as FragmentAuthVerifyEmailViewModel?
    }
    // endregion

    private var simpleName: String? = FragmentAuthVerifyEmail::class.simpleName

    // region Lifecycle methods
    override fun initFieldValidator() {
        super.initFieldValidator()
        // Registers both input layouts with the validator, so the rules attached in
        // attachListeners have fields to check.
        addFields(
            requireBinding().layoutMEmail,
            requireBinding().layoutMOTP
        )
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // If the fragment has no arguments, all four values passed to initialize below are null.
        val unpackedArgs = arguments?.let { AuthVerifyEmailArgs.factory.fromBundle(it) }

        authViewModel()?.initialize(
            unpackedArgs?.emailAddress,
            unpackedArgs?.password,
            unpackedArgs?.messageToShowHeading,
            unpackedArgs?.messageToShowText
        )
    }

    override fun attachListeners() {
        super.attachListeners()
        // Each rule gets its message looked up by a field-name enum, so the email and OTP errors
        // can differ.
        ProjectValidation.addEmailRule(
            requireBinding().layoutMEmail,
            fieldValidator,
            ProjectValidation.getValidationMessage(
                ProjectValidation.EnumValidationFieldNames.ProfileEmailAddress,
                activity
            )
        )

        ProjectValidation.addOtpRule(
            requireBinding().layoutMOTP,
            fieldValidator,
            ProjectValidation.getValidationMessage(ProjectValidation.EnumValidationFieldNames.OTP, activity)
        )
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // Builds the view model through a factory that gets the application from the activity and
        // is scoped to this fragment. If there is no activity, the result is null.
        baseViewModel = activity?.let { fragmentActivity ->
            ViewModelProvider(
                this,
                SavedStateCreatorFactory(
                    { FragmentAuthVerifyEmailViewModel(fragmentActivity.application) },
                    this,
                    null
                )
            )[FragmentAuthVerifyEmailViewModel::class.java]
        }

        setupParentViewModel()
        // Giving the view model to the binding lets the layout bind its views to view model data.
        requireBinding().viewModel = authViewModel()

        authViewModel()?.fragmentDoneLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                // The done event leaves this screen and hands back any pending navigation model.
                navigateBackWithAuth()
            }
        )

        authViewModel()?.credentialsEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                // The pair's first value is used as the dialog heading and the second as the
                // message.
                LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                    it.first,
                    it.second,
                    this,
                    true,
                    ProjectGeneralHelper.getDrawable(
                        activity,
                        R.drawable.ic_baseline_error_24
                    )
                )
            }
        )

        authViewModel()?.verifyResultEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                // Validating first shows the field error when the email is invalid. A resend is
                // requested only when the email passes its rule and is not blank.
                fieldValidator.validateField(requireBinding().layoutMEmail)
                if (!requireBinding().layoutMEmail.hasError && !requireBinding().layoutMEmail.text.isNullOrBlank() && !requireBinding().layoutMEmail.text.isNullOrEmpty()) {
                    authViewModel()?.resendVerifyOtp()
                }
            }
        )

        authViewModel()?.confirmationSentEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                    "Verification Code Sent",
                    "We've resent the email with a Verification Code.\n\nThe email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience.",
                    this,
                    true,
                    ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_baseline_error_24)
                )
            }
        )

        authViewModel()?.navigateToSignInEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                // Opens an email composer with a fixed recipient, subject and body. Nothing
                // happens while the fragment is detached.
                activity?.let { activity ->
                    EmailSender.sendEmailViaSendTo(
                        activity,
                        arrayListOf("support@mail.example"),
                        "Not getting Confirmation Email Code",
                        "Send email to support@mail.example"
                    )
                }
            }
        )

        authViewModel()?.messageEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                // The confirm button calls signInAfterConfirm and the cancel button calls
                // cancelSignIn. messageMaxLines is raised to 25 so the long multi-paragraph text
                // is not cut off.
                LibraryDialogsAlertCustom01Helper.showTwoActionDialog(
                    "New Device or New App Instance?",
                    "You are Signed In to Drive Diary on another device or another app instance.  Before Signing In on this device/instance, please ensure that you have exported to CSV, backed up, verified and stored your trip data in a safe and accessible location.\n\nTap 'Sign In' if you have already done this and want to use this device/instance to log your trip data going forward. Your other device/instance will be Signed Out automatically to avoid duplicate logging.\n\nTap 'Cancel' if you want to export or back up your data on the other device/instance first.",
                    this,
                    true,
                    ProjectGeneralHelper.getDrawable(
                        activity,
                        R.drawable.ic_baseline_check_circle_24
                    ),
                    "Sign In".uppercase(),
                    {
                        authViewModel()?.signInAfterConfirm()
                    },
                    negativeButtonText = "Cancel".uppercase(),
                    negativeButtonAction = {
                        authViewModel()?.cancelSignIn()
                    },
                    messageMaxLines = 25
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds the outer view hierarchy, and this layout is inflated into its
        // viewGroup. If that group is null, binding stays null and later requireBinding calls
        // throw.
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        viewHierarchy.viewGroup?.let {
            binding = DataBindingUtil.inflate<AuthVerifyEmailBinding>(
                inflater,
                R.layout.fragment_auth_verify_email,
                it,
                true
            )
            // Using viewLifecycleOwner ties the binding's LiveData updates to the view's lifetime
            // rather than the fragment's.
            requireBinding().lifecycleOwner = viewLifecycleOwner
        }
        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding views after they are destroyed.
        // From this point requireBinding throws.
        binding = null
    }
    // endregion

    private fun navigateBackWithAuth() {
        authViewModel()?.let {
            // The pending model is stored as a navigation result under a fixed key before the pop,
            // so the previous destination can read it. When there is none, nothing is stored but
            // the pop still happens.
            it.pendingNavigation?.let { model ->
                FragmentResultHelper.setNavigationResult(this, "keyAuthNavModelOnStack", model)
            }
        }

        findNavController().popBackStack()
    }
}

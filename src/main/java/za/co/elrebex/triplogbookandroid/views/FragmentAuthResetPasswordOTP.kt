/*
 * Drives the password-reset verification-code screen: it reads the email address and message text
 * from its arguments, wires the view model to a data-bound layout, and validates the email, code,
 * password and confirmation fields. The view model signals outcomes through one-shot events. The
 * fragment answers each one by showing a dialog, resending the code, opening an email to support,
 * or navigating back with a result. The binding exists only between onCreateView and
 * onDestroyView, so observers are tied to viewLifecycleOwner.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentAuthResetPasswordOTPBinding
import app.email.EmailSender
import app.event.EventObserver
import results.FragmentResultHelper
import app.util.SavedStateCreatorFactory
import java.util.Locale
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectValidation
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthResetPasswordOTPViewModel

class FragmentAuthResetPasswordOTP : FragmentBoilerplateWithAddEdit() {

    var logTag: String? = FragmentAuthResetPasswordOTP::class.simpleName

    /*
    View Model
     */
    override val viewModel: FragmentAuthResetPasswordOTPViewModel?
        get() = baseViewModel as FragmentAuthResetPasswordOTPViewModel?

    /*
    Binding
     */
    private var _binding: FragmentAuthResetPasswordOTPBinding? = null
    /**
     * Throws outside the window where _binding is set, so any call before onCreateView or after
     * onDestroyView fails loudly instead of touching a stale view.
     */
    val binding: FragmentAuthResetPasswordOTPBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /*
    Pre Setup
     */
    override fun onPreSetup() {
        super.onPreSetup()
        // When the fragment has no arguments bundle, args is null and the view model receives null
        // for the email, heading and text.
        val args: AuthResetPasswordOtpArgs? = arguments?.let {
            AuthResetPasswordOtpArgs.factory.fromBundle(
                it
            )
        }
        viewModel?.showVerificationPrompt(
            args?.emailAddress,
            args?.messageToShowHeading,
            args?.messageToShowText
        )
    }

    /*
    Setup
     */
    override fun onSetupListeners() {
        super.onSetupListeners()

        /*
        View Model of this Screen
         */
        baseViewModel =
            activity?.let {
                // The provider is scoped to this fragment, so the same view model instance is
                // reused while the fragment lives. The factory lambda builds it from the
                // activity's application. With no attached activity, baseViewModel stays null and
                // every later viewModel?. call is skipped.
                ViewModelProvider(
                    this,
                    SavedStateCreatorFactory({ FragmentAuthResetPasswordOTPViewModel(it.application) }, this, null)
                ).get(FragmentAuthResetPasswordOTPViewModel::class.java)
            }
        setupParentViewModel()

        /*
        Attach the View Model to the Binding
         */
        binding.viewModel = viewModel

        /*
        Setup Observers
         */
        viewModel?.fragmentDoneLive?.observe(
            viewLifecycleOwner, EventObserver {
                navigateBack()
            }
        )
        // The event carries a pair, and its first and second values become the dialog's title and
        // message.
        viewModel?.credentialsEvent?.observe(
            viewLifecycleOwner, EventObserver {
                LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                    title = it.first,
                    message = it.second,
                    fragment = this@FragmentAuthResetPasswordOTP,
                    hasTopImage = true,
                    topImage = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_thumb_up_white_72dp)
                )
            }
        )
        // Validates the email field on demand and resends the code only when the field shows no
        // error and holds non-blank text. This keeps a resend request from going out with an
        // invalid address.
        viewModel?.closeEventLive?.observe(
            viewLifecycleOwner, EventObserver {
                fieldValidator.validateField(binding.inputEmail)
                if (!binding.inputEmail.hasError && !binding.inputEmail.text.isNullOrBlank() && !binding.inputEmail.text.isNullOrEmpty()) {
                    viewModel?.resendResetPwdOTP()
                }
            }

        )
        // Confirms a successful resend with a fixed message and an email icon. The dialog has an
        // OK button only and starts no further action.
        viewModel?.resendSuccessEvent?.observe(
            viewLifecycleOwner, EventObserver {
                    LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
                        title = "Verification Code Sent",
                        message = "We've resent the email with a Verification Code.\n\nThe email should arrive within five minutes.  If not, please check your Junk or Spam Email folders and whitelist our email address to avoid future inconvenience.",
                        fragment = this@FragmentAuthResetPasswordOTP,
                        hasTopImage = true,
                        topImage = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_email_black_24dp)
                    )
                }
        )
        // Opens the device's email composer with a prefilled recipient, subject and body, so the
        // user can report a reset-code email that never arrived. Nothing happens if the fragment
        // has no activity.
        viewModel?.navigateEventLive?.observe(
            viewLifecycleOwner, EventObserver {
                activity?.let { EmailSender.sendEmailViaSendTo(
                    it,
                    arrayListOf("support@appsupport.example"),
                    "Not getting Password Reset Code Email",
                    "Send email to support@appsupport.example"
                ) }
            }
        )

        // Signed in on another device or app instance
        viewModel?.busyMessageEventLive?.observe(
            viewLifecycleOwner, EventObserver {
                // Two-button choice: the first button calls confirmMultipleDeviceAndSignIn and the
                // second calls cancelReset. Both button titles are uppercased with Locale.ROOT so
                // the result does not vary with the device language.
                LibraryDialogsAlertCustom01Helper.showConfirmationDialogTwoButtons(
                    title = "New Device or New App Instance?",
                    message = "You are Signed In to Trip Logbook on another device or another app instance.  Before Signing In on this device/instance, please ensure that you have exported to CSV, backed up, verified and stored your trip data in a safe and accessible location.\n\nTap 'Sign In' if you have already done this and want to use this device/instance to log your trip data going forward. Your other device/instance will be Signed Out automatically to avoid duplicate logging.\n\nTap 'Cancel' if you want to export or back up your data on the other device/instance first.",
                    fragment = this@FragmentAuthResetPasswordOTP,
                    isSuccess = true,
                    customIcon = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_person_addforeground_white_48dp),
                    buttonOneTitle = "Sign In".uppercase(Locale.ROOT),
                    buttonOneCallback = {
                        viewModel?.confirmMultipleDeviceAndSignIn()
                    },
                    buttonTwoTitle = "Cancel".uppercase(Locale.ROOT),
                    buttonTwoCallback = {
                        viewModel?.cancelReset()
                    },
                    customIconSizeDp = 25
                )
            }
        )
    }

    /*
        Initialisations
         */
    override fun initFieldValidator() {
        super.initFieldValidator()
        // Registers the four inputs with the shared field validator. The rules are then added in
        // attachListeners.
        addFields(
            binding.inputEmail,
            binding.inputOtp,
            binding.inputPassword,
            binding.inputConfirmPassword
        )
    }

    /*
    Set up field validation
     */
    override fun attachListeners() {
        super.attachListeners()
        ProjectValidation.addEmailRule(
            binding.inputEmail,
            fieldValidator,
            ProjectValidation.getValidationMessage(
                ProjectValidation.EnumValidationFieldNames.ProfileEmailAddress,
                activity
            )
        )
        ProjectValidation.addOtpRule(
            binding.inputOtp,
            fieldValidator,
            ProjectValidation.getValidationMessage(
                ProjectValidation.EnumValidationFieldNames.OTP,
                activity
            )
        )
        ProjectValidation.addPasswordRule(
            binding.inputPassword,
            fieldValidator,
            ProjectValidation.getValidationMessage(
                ProjectValidation.EnumValidationFieldNames.ProfilePassword,
                activity
            )
        )
        // Only the password and confirm-password inputs get a validation listener attached here.
        // The email and code inputs are validated through the validator, as in the resend path
        // above.
        binding.inputPassword.attachValidationListener()
        // The confirmation rule receives inputPassword so it can check the confirmation against
        // the password entered above it.
        ProjectValidation.addConfirmPasswordRule(
            binding.inputConfirmPassword,
            fieldValidator,
            ProjectValidation.getValidationMessage(
                ProjectValidation.EnumValidationFieldNames.ProfilePasswordConfirm,
                activity
            ),
            binding.inputPassword
        )
        binding.inputConfirmPassword.attachValidationListener()
    }

    /*
    Fragment Navigation
     */
    private fun navigateBack() {

        // Pass the navigation model back via the stack
        viewModel?.navigateModel?.let { model ->
            FragmentResultHelper.setNavigationResult(this, "keyAuthNavModelOnStack", model)
        }

        // Nav back
        findNavController().navigateUp()
    }

    /*
    On Create View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewHierarchy = super.createViewHierarchy(inflater, container, savedInstanceState)
        viewHierarchy.viewGroup?.let {
            // Inflates the layout and attaches it to the container provided by the base hierarchy.
            // The method returns that hierarchy's root rather than the binding root. If viewGroup
            // is null, _binding stays null and later binding access throws.
            _binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_auth_reset_password_otp,
                it,
                true
            )
            // Uses the view lifecycle so that LiveData bound in the layout stops updating once the
            // view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return viewHierarchy.root
    }

    /*
    On Destroy View
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding after super.onDestroyView, so the destroyed view hierarchy is not
        // held. Any later binding access throws the IllegalStateException.
        _binding = null
    }

}

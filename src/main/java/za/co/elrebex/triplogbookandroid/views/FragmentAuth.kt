/*
 * Shows the sign-in screen with a scrollable list of feature rows, and turns one-shot events from
 * FragmentAuthViewModel into navigation actions or dialogs. The binding exists only between
 * onCreateView and onDestroyView, and requireBinding throws outside that window. onSetupViewModel
 * gets the view model, fills contentLayout with FeatureView rows and subscribes to each event. A
 * layout listener added in onPreSetup recomputes featuresScrollThreshold. scrollListener compares
 * scrollY against that threshold to show or hide the top and bottom divider views.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnScrollChangeListener
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.databinding2.AbstractAuthBinding
import app.device.DeviceHelper
import app.event.EventObserver
import app.navigation.FragmentTarget
import app.navigation.ResetPasswordInfo
import app.navigation.VerifyEmailInfo
import results.FragmentResultHelper
import app.util.SavedStateCreatorFactory
import app.dordavik.ui.FeatureView
import widgets.ImageMarginSpan
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentAuth
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.DraraRexAndroidApplication
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentAuthViewModel

class FragmentAuth : FragmentBoilerplate() {
    /**
     * Nullable so onDestroyView can drop it and the fragment does not hold views after its view is
     * gone.
     */
    private var binding: AbstractAuthBinding? = null

    /**
     * Throws IllegalStateException while binding is null, for example if a listener reads it after
     * onDestroyView.
     */
    private val requireBinding: AbstractAuthBinding
        get() = binding
                ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * The cast to a nullable type keeps a null viewModel as null, but a viewModel of any other
     * type throws ClassCastException.
     */
    private val authViewModel: FragmentAuthViewModel?
        get() = viewModel as FragmentAuthViewModel?

    override val hasActionBar = false
    var className: String? = FragmentAuth::class.simpleName

    // Scroll offset from which the end of the features list is reached.
    private var featuresScrollThreshold: Int? = null

    /**
     * Runs when the register event fires; it does nothing while the fragment has no view.
     */
    private fun navigateBack() {
        view?.findNavController()?.navigate(R.id.fragment_auth)
    }

    private fun navigateToResetPassword(
            resetPasswordInfo: ResetPasswordInfo
    ) {
        // Copies the email and message heading and text out of ResetPasswordInfo into the
        // reset-password OTP action.
        view?.findNavController()?.navigate(
                AuthFragmentActions.factory.createResetPasswordOtpAction(
                        resetPasswordInfo.getEmailAddress(),
                        resetPasswordInfo.getMessageToShowHeading(),
                        resetPasswordInfo.getMessageToShowText()
                )
        )
    }

    private fun navigateToFragment(targetInfo: FragmentTarget) {
        // The fragment name and the addToBackStack flag from FragmentTarget are passed straight
        // into the sign-in action.
        view?.findNavController()?.navigate(
                AuthFragmentActions.factory.createSignInAction(
                        targetInfo.getFragmentName(), targetInfo.addToBackStack
                )
        )
    }

    private fun navigateToVerifyEmail(
            verifyEmailInfo: VerifyEmailInfo
    ) {
        // Unlike the reset-password path, this one also forwards the password along with the email
        // and message.
        view?.findNavController()?.navigate(AuthFragmentActions.factory.createVerifyEmailAction(
                verifyEmailInfo.getEmailAddress(),
                verifyEmailInfo.getPassword(),
                verifyEmailInfo.getMessageToShowHeading(),
                verifyEmailInfo.getMessageToShowText()
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onPreSetup runs here, after super.onViewCreated, so the view and binding already exist
        // when it adds its layout listener.
        onPreSetup()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // The view model is initialized before the layout listener is registered.
        authViewModel?.initialize()

        requireBinding.contentLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val currentBinding = binding ?: return@addOnLayoutChangeListener
            val contentLayoutHeight = currentBinding.contentLayout.height
            val scrollViewHeight = currentBinding.scrollView.height
            val scrollViewBottomMargin =
                    (currentBinding.scrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

            // For example, content 1200 px tall, scroll view 800 px and bottom margin 40 px give a
            // threshold of 360. Content shorter than the visible area gives a negative threshold,
            // such as 600 - 840 = -240, so any positive scroll counts as the end.
            featuresScrollThreshold = contentLayoutHeight - (scrollViewHeight + scrollViewBottomMargin)
        }
    }

    override fun onSetupNavigation() {
        super.onSetupNavigation()

        // Results stored under this key for the R.id.fragmentAuth destination are passed to the
        // view model as NavigateModelToFragmentAuth values.
        FragmentResultHelper.observeNavigationResult(this, R.id.fragmentAuth, "keyAuthNavModelOnStack") { navigateModel: NavigateModelToFragmentAuth ->
            authViewModel?.handleNavigation(navigateModel)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The value returned by createViewHierarchy is not used; the binding root is what this
        // method returns.
        super.createViewHierarchy(inflater, container, savedInstanceState)

        binding = AbstractAuthBinding.inflate(inflater)
        // Ties LiveData bindings in the layout to the view lifecycle rather than the fragment
        // lifecycle.
        requireBinding.lifecycleOwner = viewLifecycleOwner

        return requireBinding.root
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // The provider is scoped to this fragment, so the factory lambda only builds a view model
        // when none exists yet. With no activity attached, baseViewModel becomes null and every
        // later authViewModel call is skipped.
        baseViewModel = activity?.let { activity ->
            ViewModelProvider(this, SavedStateCreatorFactory({
                FragmentAuthViewModel(activity.application)
            }, this, null)).get(FragmentAuthViewModel::class.java)
        }

        setupParentViewModel()
        requireBinding.viewModel = authViewModel

        // When isBatteryOptimizationSupported returns false, no scroll listener is set and the
        // dividers keep the visibility set here and in the layout.
        if (DeviceHelper.isBatteryOptimizationSupported()) {
            requireBinding.scrollView.setOnScrollChangeListener(scrollListener)
        }

        // The top divider starts hidden because the list starts unscrolled.
        requireBinding.topDivider.visibility = View.GONE
        // Clearing first prevents feature rows from being duplicated when this setup runs again
        // for a new view.
        requireBinding.contentLayout.removeAllViews()

        // A null or empty feature list, or a missing context, leaves contentLayout empty.
        authViewModel?.getFeatures()
                ?.takeIf { it.isNotEmpty() }
                ?.let { features ->
                    context?.let { context ->
                        features.forEach { feature ->
                            FeatureView(context, null, 0).also { featureView ->
                                val featureImageId = feature.theFeatureImage
                                featureView.setFeatureContent(
                                        feature.theFeatureText,
                                        ProjectGeneralHelper.getDrawable(activity, featureImageId)
                                )
                                // The span is built in a pre-draw callback so that featureImage
                                // has been measured by the time ImageMarginSpan receives it
                                // together with the value 5.
                                DeviceHelper.addPreDrawCallback(featureView) {
                                    val text = feature.theFeatureText
                                    // The span covers the whole text, from 0 to text.length, and
                                    // replaces the text that setFeatureContent set earlier.
                                    SpannableString(text).also { spannableString ->
                                        spannableString.setSpan(
                                                ImageMarginSpan(
                                                        featureView.featureImage,
                                                        featureView.featureTextView,
                                                        5
                                                ),
                                                0,
                                                text.length,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        featureView.featureTextView.text = spannableString
                                    }
                                }
                                // Each added row changes the content layout, which triggers the
                                // layout listener and recomputes featuresScrollThreshold.
                                requireBinding.contentLayout.addView(featureView)

                            }
                        }
                    }
                }

        // EventObserver wraps each emission as an event, and the register event leads back to
        // R.id.fragment_auth.
        authViewModel?.register?.observe(viewLifecycleOwner, EventObserver {
            navigateBack()
        })

        authViewModel?.signIn?.observe(
                viewLifecycleOwner,
                EventObserver { signinInfo ->
                    navigateToFragment(signinInfo)
                }
        )

        authViewModel?.progress?.observe(viewLifecycleOwner, EventObserver {

            // Confirm Email and Reset Password call the view model's blank navigation methods.
            // CANCEL has no listener of its own.
            LibraryDialogsAlertCustom01Helper.showThreeActionScrollFragmentDialog(
                    title = "Process Verification Code",
                    message = "If you do not have a Trip Logbook account, 'CANCEL' this dialog, tap on 'Create Account' and follow the prompts to create your account.\n\n" +
                            "If you created an account and received a Verification Code to Confirm your email, tap on 'Confirm Email'.\n\n" +
                            "If you indicated that you forgot your password, and subsequently received a Verification Code, tap on 'Reset Password'.",
                    fragment = this,
                    cancelable = true,
                    hasTopImage = true, topImage = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_information_blue),
                    actionOneText = "Confirm Email",
                    actionOneListener = {
                        authViewModel?.navigateToVerifyEmailBlank()
                    },
                    actionTwoText = "Reset Password",
                    actionTwoListener = {
                        authViewModel?.navigateToResetPasswordBlank()
                    },
                    actionThreeText = "CANCEL",
                    actionThreeListener = null,
                    messageGravity = 25
            )
        })

        authViewModel?.verifyEmail?.observe(
                viewLifecycleOwner,
                EventObserver {
                    navigateToVerifyEmail(it)
                }
        )

        authViewModel?.resetPassword?.observe(
                viewLifecycleOwner,
                EventObserver {
                    navigateToResetPassword(it)
                }
        )

        authViewModel?.signInRequired?.observe(viewLifecycleOwner, EventObserver {
            // Delete Data passes the listener's argument to clearUserData. Retain Data calls
            // navigateToSignInBlank instead.
            LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                    title = "Mismatched Data",
                    message = "The information on this device belongs to another user. Tap Retain Data to sign in with the credentials linked to the data on this device.\n\n" +
                            "If you tap Delete Data, you will be signed in with the new credentials and this data will be DELETED.\n\n" +
                            "IMPORTANT NOTE: This cannot be undone.",
                    fragment = this,
                    cancelable = true,
                    hasTopImage = true, topImage = ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_trash),
                    actionOneText = "Delete Data",
                    actionOneListener = {
                        authViewModel?.clearUserData(it)
                    },
                    actionTwoText = "Retain Data",
                    actionTwoListener = {
                        authViewModel?.navigateToSignInBlank()
                    }
            )
        })

        // Hands off to the application's openNavigation with the current activity; nothing happens
        // when no activity is attached.
        authViewModel?.signedIn?.observe(viewLifecycleOwner, EventObserver {
            // The cast assumes the application context is DraraRexAndroidApplication and throws
            // otherwise.
            activity?.let { activity ->
                (activity.applicationContext as DraraRexAndroidApplication)
                        .openNavigation(activity, null)
            }
        })


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, requireBinding throws and the layout listener returns early.
        binding = null
    }

    // Shows the top gradient once scrolled and hides the bottom one at the end of the features.
    private val scrollListener =
            OnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
                val layoutFeaturesGradientTop = requireBinding.topDivider
                val layoutFeaturesGradientBottom = requireBinding.bottomDivider
                // At the top of the list (scrollY 0 or less), the top divider is hidden and the
                // bottom divider is shown.
                if (scrollY <= 0) {
                    if (layoutFeaturesGradientTop.visibility != View.GONE)
                        layoutFeaturesGradientTop.visibility = View.GONE
                    // A bottom coordinate of 0 means the divider has not been laid out yet, so its
                    // visibility is left unchanged.
                    if (layoutFeaturesGradientBottom.bottom != 0)
                        layoutFeaturesGradientBottom.visibility = View.VISIBLE
                } else {
                    if (layoutFeaturesGradientTop.visibility == View.GONE)
                        layoutFeaturesGradientTop.visibility = View.VISIBLE
                    // The threshold stays null until the first layout pass; until then the bottom
                    // divider stays visible at any offset.
                    val threshold = featuresScrollThreshold
                    // With a threshold of 360, scrollY 400 hides the bottom divider and scrollY
                    // 200 shows it. Each visibility is checked before it is set, so repeated
                    // scroll callbacks do not set the same value again.
                    if (threshold != null && scrollY >= threshold) {
                        if (layoutFeaturesGradientBottom.visibility != View.GONE)
                            layoutFeaturesGradientBottom.visibility = View.GONE
                    } else if (layoutFeaturesGradientBottom.visibility != View.VISIBLE) {
                        layoutFeaturesGradientBottom.visibility = View.VISIBLE
                    }
                }
            }
}

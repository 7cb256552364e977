/*
 * Shows the subscription offer screen. It binds a view model obtained from the base class, then
 * turns that view model's one-shot events into UI work: filling the purchase option list, sizing
 * and filling the value proposition pager, enabling the header and subscribe button, opening links
 * and showing alert dialogs. Product taps from each SkuProductView and page changes from the pager
 * come back through the two listener callbacks and go to the view model. The binding exists only
 * between onCreateView and onDestroyView, and onSetupViewModel reads it, so setup must run after
 * the layout is inflated.
 */
package za.co.elrebex.triplogbookandroid.views

import adapters.PropositionPagerAdapter
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.ProductDetails
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding2.EntitlementSubscribeBinding
import app.device.DeviceHelper
import app.email.EmailSenderNamed as EmailSender
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import listeners.ValuePropositionListener
import app.model2.UserDialogInfo
import app.model2.ValuePropositionItemMini
import app.dordavik.ui.ProductViewDelegate
import app.dordavik.ui.SkuProductView
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentEntitlementSubscribeViewModel

class FragmentEntitlementSubscribe : FragmentBoilerplateWithAddEdit(), ProductViewDelegate, ValuePropositionListener {

    private var _binding: EntitlementSubscribeBinding? = null
    private lateinit var valuePropositionPager: ViewPager2

    /**
     * Set while the user info dialog is up, so further user info events are dropped until either
     * of its buttons clears the flag.
     */
    @Volatile
    private var showingError: Boolean = false
    /**
     * Set while a feedback dialog is open and cleared by each of that dialog's actions, so a
     * second feedback event arriving in the meantime is ignored instead of opening another dialog.
     */
    @Volatile
    private var fragmentClosing: Boolean = false

    private var TAG = FragmentEntitlementSubscribe::class.simpleName

    // the base class view model, typed for this fragment
    private val ViewModel: FragmentEntitlementSubscribeViewModel?
        get() {
            // The cast accepts null, giving a null view model before one is created, but it throws
            // ClassCastException if the base class holds a view model of another type. Every use
            // below goes through a safe call because of the null case.
            return viewModel as FragmentEntitlementSubscribeViewModel?
        }

    /**
     * This throws IllegalStateException before onCreateView binds or after onDestroyView clears
     * _binding.
     */
    private val binding: EntitlementSubscribeBinding
        /**
         * This property is only valid between onCreateView and onDestroyView.
         */
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * This consumes touches so that click-responsive elements underneath this view are not operated.
     */
    val touchListener = View.OnTouchListener { v, event ->
        v.performClick()
        true
    }

    /**
     * Each SkuProductView added below names this fragment as its delegate, so a tap on any
     * purchase row arrives here with the offer token of the base plan that row shows.
     */
    override fun onProductSelected(whichProduct: ProductDetails, selectedOfferToken: String) {
        ViewModel?.selectProduct(whichProduct, selectedOfferToken)
    }

    override fun onValuePropositionChanged(valueProposition: ValuePropositionItemMini?) {
        ViewModel?.selectValueProposition(valueProposition)
    }

    override fun onPreSetup() {
        super.onPreSetup()

        // A missing arguments bundle and a null nav class both fall back to false, so the view
        // model is always given a definite subscribed state.
        val subscribed = arguments?.let {
            val args = EntitlementSubscribeFragmentArgs.fromBundle(it)
            val navClass = args.navClassEntitlementSubscribe

            navClass?.isSubscribed
        } ?: false

        ViewModel?.setSubscribed(subscribed)
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // the view model is only created while the fragment is attached to an activity
        baseViewModel = activity?.let { ViewModelProvider(this, SavedStateCreatorFactory({ FragmentEntitlementSubscribeViewModel(it.application) }, this, null)).get(FragmentEntitlementSubscribeViewModel::class.java) }

        // The typed getter reads the base view model, so it must be assigned first. Setting
        // binding.viewModel needs the inflated binding, which is why this method must run after
        // onCreateView.
        setupParentViewModel()
        binding.viewModel = ViewModel

        ViewModel?.fragmentDoneLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                activity?.let { fragmentActivity ->
                    val screen = fragmentActivity as ActivityFullScreen
                    // When the activity has a finish request pending, the flag is cleared and only
                    // this screen is popped. Otherwise the whole activity sends its result and
                    // finishes.
                    if (screen.getIsFinishRequested()) {
                        screen.clearFinishRequested()
                        findNavController().navigateUp()
                    } else {
                        screen.sendResultAndFinish(false, true)
                    }
                }
            }
        )

        // message.first is passed as the heading and message.second as the body. The contact
        // action mails a fixed description, not the message text.
        ViewModel?.errorMessageLive?.observe(
            viewLifecycleOwner,
            EventObserver { message ->
                LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                    message.first, message.second, this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_information),
                    "OK", null,
                    secondButtonText = "CONTACT US", secondButtonAction = { sendFeedbackEmail("There was a problem retrieving Mileage Diary’s subscription information from Google Play.") }
                )
            }
        )

        ViewModel?.billingUnavailableLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                    "Billing is Unavailable", "This was not supposed to happen.  The subscription service is unavailable.  It may help to restart the app and try again.  If the problem persists, please contact us.",
                    this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_unavailable),
                    "CANCEL", null,
                    secondButtonText = "CONTACT US", secondButtonAction = { sendFeedbackEmail("Purchase functionality unavailable on buy product.") }
                )
            }
        )

        // The activity is handed back because the purchase call takes one. If the fragment is
        // detached, the event is dropped and no purchase starts.
        ViewModel?.purchaseLive?.observe(
            viewLifecycleOwner,
            EventObserver { purchase ->
                this.activity?.let { activity ->
                    ViewModel?.purchaseProduct(activity, purchase.product, purchase.productOfferToken, purchase.oldPurchaseToken, purchase.upgradeType)
                }
            }
        )

        ViewModel?.feedbackLive?.observe(
            viewLifecycleOwner,
            EventObserver { feedback ->
                // only handle this message if we are not closing
                if (!fragmentClosing) {
                    // The flag is set before any dialog is shown, and each of the three actions
                    // below clears it, so later feedback events are ignored until the user answers
                    // this one.
                    fragmentClosing = true

                    // Only this action tells the view model the screen is done. The plain OK and
                    // contact actions just reset the flag and leave the user on this screen.
                    val closeAction: () -> Unit = {
                        ViewModel?.fragmentIsDone()
                        fragmentClosing = false
                    }

                    val okAction: () -> Unit = {
                        fragmentClosing = false
                    }

                    val contactUsAction: () -> Unit = {
                        sendFeedbackEmail(feedback.message)

                        fragmentClosing = false
                    }

                    // Close-when-done is checked first, so feedback that also asks for contact-us
                    // gets a single OK that closes the screen.
                    if (feedback.isCloseWhenDone()) {
                        LibraryDialogsAlertCustom01Helper.showOneActionPositionFragmentDialog(
                            feedback.heading, feedback.message, this, true, ProjectGeneralHelper.getDrawable(context, feedback.imageToUse),
                            "OK", closeAction
                        )
                    } else if (feedback.isErrorShowContactUs()) {
                        LibraryDialogsAlertCustom01Helper.showTwoActionFragmentDialog(
                            feedback.heading, feedback.message, this, true, ProjectGeneralHelper.getDrawable(activity, feedback.imageToUse),
                            "OK", okAction,
                            secondButtonText = "CONTACT US", secondButtonAction = contactUsAction
                        )
                    } else {
                        LibraryDialogsAlertCustom01Helper.showOneActionPositionFragmentDialog(
                            feedback.heading, feedback.message, this, true, ProjectGeneralHelper.getDrawable(context, feedback.imageToUse),
                            "OK", okAction,
                        )
                    }
                }
            }
        )

        ViewModel?.linkLive?.observe(viewLifecycleOwner, EventObserver { link ->
            val uri = Uri.parse(link)

            // open the link in the user's default browser app
            try {
                val newIntent = Intent(Intent.ACTION_VIEW, uri)
                // The selector restricts resolution to a browser app, so another app registered
                // for the same URL does not take the link. If no browser matches, startActivity
                // throws and the catch retries without the selector.
                newIntent.selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)

                startActivity(newIntent)
            } catch (e: Exception) {
                // fall back to a more conventional approach
                activity?.let { context ->
                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    // check that someone can actually receive this intent
                    if (intent.resolveActivity(context.packageManager) != null) {
                        // If nothing resolves even the plain intent, the link is quietly not
                        // opened.
                        startActivity(intent)
                    }
                }
            }
        })

        ViewModel?.headerEnabledLive?.observe(
            viewLifecycleOwner,
            EventObserver { enabled ->
                binding.headerText.isEnabled = enabled
            }
        )

        ViewModel?.subscribeEnabledLive?.observe(
            viewLifecycleOwner,
            EventObserver { enabled ->
                binding.subscribeButton.isEnabled = enabled
            }
        )

        ViewModel?.skuListLive?.observe(
            viewLifecycleOwner,
            EventObserver { skuList ->
                context?.let { context ->
                    binding.layoutPurchaseOptionsStack.removeAllViews()

                    // The stack is cleared first, so a repeated event replaces the rows instead of
                    // appending to them. One SkuProductView is added per base plan, so a SKU with
                    // three base plans yields three rows.
                    skuList.forEach { skuInfo ->
                        skuInfo.skuBasePlans.forEach { basePlan ->
                            val productView = SkuProductView(context)
                            skuInfo.skuAttachedProductDetails?.let { product ->
                                productView.bind(product, skuInfo, basePlan)
                            }

                            productView.setDelegate(this)
                            binding.layoutPurchaseOptionsStack.addView(productView)
                        }
                    }
                }
            }
        )

        ViewModel?.valuePropositionsLive?.observe(
            viewLifecycleOwner,
            EventObserver { valuePropositions ->
                context?.let { context ->
                    // size the pager to fit the tallest value proposition text
                    var maxHeight = DeviceHelper.dpToPx(300)
                    // Text is measured at the pager's current width less 20dp, and the 300dp start
                    // value acts as a floor. For example, if dpToPx(300) gives 900px and the
                    // tallest text measures 1200px, maxHeight becomes 1200px. If every text is
                    // shorter, 900px stays.
                    val textWidth = binding.layoutValuePropositionParentView.width - DeviceHelper.dpToPx(20)

                    valuePropositions.forEach { valueProposition ->
                        valueProposition.spannableText?.let { text ->
                            val typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.app_regular), Typeface.NORMAL)
                            val textSize = DeviceHelper.measureText(context, text, typeface, 15f, textWidth, binding.layoutValuePropositionParentView.height)
                            if (textSize.height > maxHeight) {
                                maxHeight = textSize.height
                            }
                        }
                    }
                    // The pager height passed to the adapter is the tallest text height, or the
                    // floor, plus another 110dp.
                    val pagerHeight = maxHeight + DeviceHelper.dpToPx(110)

                    val adapter = PropositionPagerAdapter(this, valuePropositions, pagerHeight, this)
                    valuePropositionPager.adapter = adapter

                    TabLayoutMediator(binding.tabLayout, binding.layoutValuePropositionParentView) { _, _ -> }.attach()

                    // onPagerReady is reported on both paths, even when there is no context and no
                    // adapter was set, so the view model is not left waiting on the pager.
                    ViewModel?.onPagerReady()
                } ?: run {
                    ViewModel?.onPagerReady()
                }
            }
        )

        ViewModel?.refreshOptionsLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                // Only SkuProductView children have their progress hidden. Any other view in the
                // stack is skipped.
                for (child in binding.layoutPurchaseOptionsStack.children) {
                    if (child is SkuProductView) {
                        child.hideProgress()
                    }
                }
            }
        )

        ViewModel?.playStoreErrorLive?.observe(
            viewLifecycleOwner,
            EventObserver {
                // The dialog's single button asks the view model to retry loading products, so
                // dismissing it is also how the user triggers the retry.
                LibraryDialogsAlertCustom01Helper.showOneActionScrollFragmentDialog(
                    "The Play Store is Not Responding", "Our product information must be retrieved from the Play Store but it seems to be unavailable right now.\n\nWe're going to take you back a step so you can try again.\n\nIf that fails, close this app (and the Play Store App if you have it open), then try again.\n\nWe apologise for the inconvenience.",
                    this, true, ProjectGeneralHelper.getDrawable(activity, R.drawable.ic_alert_not_responding),
                    "OK", { ViewModel?.retryProductLoad() },
                    scrollLines = 25
                )
            }
        )

        ViewModel?.userInfoLive?.observe(
            viewLifecycleOwner,
            EventObserver { userInfo ->
                showErrorInfo(userInfo)
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class builds the outer hierarchy and the layout is inflated into its view
        // group. If that group is null, _binding stays unset and the binding access a few lines
        // down throws IllegalStateException.
        val tripsToSetupRootResult = super.createViewHierarchy(inflater, container, savedInstanceState)

        tripsToSetupRootResult.viewGroup?.let {
            _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_entitlement_subscribe, it, true)
            binding.lifecycleOwner = viewLifecycleOwner
        }

        valuePropositionPager = binding.layoutValuePropositionParentView

        // this prevents any click-responsive elements underneath this view from being operated
        binding.dividerView.setOnTouchListener(touchListener)

        return tripsToSetupRootResult.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listener must be cleared before _binding is nulled, since the binding getter throws
        // afterwards.
        binding.dividerView.setOnTouchListener(null)

        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // lives on. It also makes any later binding access throw instead of touching stale views.
        _binding = null
    }

    private fun sendFeedbackEmail(info: String) {
        activity?.let { activity ->
            val appVersion = ProjectGeneralHelper.getAppVersion(activity.applicationContext)
            // Device type, model, OS version and app version are joined with ". " into one line
            // for the email body, next to the caller's info text.
            val deviceInfo = DeviceHelper.deviceTypeName(activity) + ". " + DeviceHelper.deviceModelName() + ". " + DeviceHelper.androidVersionInfo() + ". " + appVersion

            // Nothing is sent when the fragment has no activity, so contact buttons pressed after
            // detachment do nothing.
            EmailSender.sendEmailViaSendTo(activity, arrayListOf<String>("support@mileagediary.example"), "Mileage Diary Feedback", "Send email to support@mileagediary.example\n\nInfo: $info\n\nDevice Info: $deviceInfo", attachmentUri = null)
        }
    }

    /**
     * Unlike the other dialogs, this one is shown against the activity rather than the fragment. A
     * missing image falls back to the generic error icon, and missing additional info leaves the
     * technical section of the email empty.
     */
    private fun showErrorInfo(userInfo: UserDialogInfo) {
        if (!showingError) {
            showingError = true

            val message = userInfo.message
            val heading = userInfo.heading

            // The guard flag is reset inside both button actions rather than after the show call,
            // because that call returns while the dialog is still open. Resetting it earlier would
            // let a second event stack another dialog.
            LibraryDialogsAlertCustom01Helper.showTwoActionDialog(
                heading, message, activity, true, ProjectGeneralHelper.getDrawable(activity, userInfo.image ?: R.drawable.ic_alert_error),
                "OK", { showingError = false },
                secondButtonText = "CONTACT US", secondButtonAction = {
                    showingError = false

                    EmailSender.sendEmailViaSendTo(activity, arrayListOf<String>("support@mileagediary.example"), "Mileage Diary Feedback", "Send feedback to support@mileagediary.example\n\nTechnical Info:${userInfo.additionalInfo ?: ""}\n\nYour Message Here:\n", attachmentUri = null)
                }
            )
        }
    }
}

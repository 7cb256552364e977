/*
 * Shows the user's profile as a recycler list backed by FragmentProfileViewModel and turns the
 * view model's instructions into actions: opening the subscribe screen for a result, moving to
 * edit screens, opening store or browser pages, writing a support email and confirming account
 * deletion. onSetupViewModel creates the view model, binds it into the layout and feeds its items
 * to the ProfileAdapter from createDefaultAdapter. Edits come back from FragmentProfileAddEdit as
 * a navigation result under keyProfileInternalInfoEdited and are applied locally. A reload result
 * from the full-screen flow, or the refresh menu item, fetches the profile from the cloud again.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.AbstractProfileBinding
import app.device.DeviceHelper
import app.email.EmailSenderNamed as EmailSender
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import app.navigation.FullScreenNavigation
import fullscreen.FullScreenResultContract
import results.FragmentResultHelper
import androidx.navigation.Navigation
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.models.ProfileDoneWithInfo
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe
import adapters.ProfileAdapter
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentProfileViewModel

class FragmentProfile : FragmentBoilerplateWithRecyclerView() {
    override var fragmentTag = FragmentProfile::class.simpleName

    /**
     * Set only between onCreateView and onDestroyView, and stays null if the base hierarchy offers
     * no view group to inflate into.
     */
    private var _binding: AbstractProfileBinding? = null

    /**
     * Throws instead of returning null, so code that reaches the binding before inflation or after
     * onDestroyView fails at once rather than touching a stale view.
     */
    private val binding
        get() = _binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    /**
     * The base class's viewModel is cast here, and every use is null-safe, so calls made while no
     * view model is set do nothing.
     */
    private val fragmentViewModel get() = viewModel as FragmentProfileViewModel?

    private val fullScreenLauncher = registerForActivityResult(FullScreenResultContract()) { result ->
        if (result?.isProfileReloadRequired == true) {
            // The launcher is registered as a property initializer because the activity result API
            // must be registered before the fragment is created. A null result or a false reload
            // flag leaves the profile as it is.
            fragmentViewModel?.refreshProfileFromCloud()
        }
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // Asks the view model to load account info, which does nothing if no view model is set
        // yet.
        fragmentViewModel?.loadAccountInfo()
    }

    fun openUrl(url: String) {
        // First tries a view intent limited to browser apps. If starting it throws, it retries
        // with a plain view intent, and starts that only when some activity can handle it, so a
        // device with no handler does nothing.
        val uri = Uri.parse(url)
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The selector limits which app can resolve the intent to the browser category, while
            // the outer intent still carries the URI to open.
            intent.selector = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
            startActivity(intent)
        } catch (e: Exception) {
            // No browser selector available: fall back to any activity that can view the URL
            activity?.let {
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                // resolveActivity returns null when no installed activity can view the URI, and
                // that is what keeps the second startActivity from throwing.
                val resolvePackages = browserIntent.resolveActivity(it.packageManager)
                if (resolvePackages != null) {
                    startActivity(browserIntent)
                }
            }
        }
    }

    override fun onSetupNavigation() {
        super.onSetupNavigation()
        // The key string must match the one FragmentProfileAddEdit passes to setNavigationResult,
        // or edited info never reaches the view model.
        FragmentResultHelper.observeNavigationResult(
            this,
            R.id.navMainProfile,
            "keyProfileInternalInfoEdited"
        ) { info: ProfileDoneWithInfo ->
            fragmentViewModel?.updateLocalUserDataWithReceivedInfo(info)
        }

        // Observed with viewLifecycleOwner, so handling stops when the view is destroyed.
        // Instructions with no branch here fall to the empty else.
        fragmentViewModel?.instructions?.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                // Subscribe and RestorePurchase open the same full-screen flow and differ only in
                // the restore flag passed to openSubscribe.
                ProjectConstants.ProfileInstruction.Subscribe -> {
                    openSubscribe(false)
                }

                ProjectConstants.ProfileInstruction.RestorePurchase -> {
                    openSubscribe(true)
                }

                ProjectConstants.ProfileInstruction.PlayManageSubscriptions -> {
                    // These pages need a hosting activity, so they are skipped when the fragment
                    // is detached.
                    activity?.let {
                        DeviceHelper.instance.openSubscriptions(it)
                    }
                }

                ProjectConstants.ProfileInstruction.PlayPaymentMethods -> {
                    activity?.let {
                        DeviceHelper.instance.openPaymentMethods(it)
                    }
                }

                ProjectConstants.ProfileInstruction.UpdateProfile -> {
                    // Navigation is skipped if there is no view.
                    view?.let { view ->
                        Navigation.findNavController(view)
                            ?.navigate(ThreeActionDirections.updateProfile())
                    }
                }

                ProjectConstants.ProfileInstruction.ChangeEmail -> {
                    view?.let { view ->
                        Navigation.findNavController(view)
                            ?.navigate(ThreeActionDirections.changeEmail())
                    }
                }

                ProjectConstants.ProfileInstruction.ChangePassword -> {
                    view?.let { view ->
                        Navigation.findNavController(view)
                            ?.navigate(ThreeActionDirections.changePassword())
                    }
                }

                ProjectConstants.ProfileInstruction.ContactSupport -> {
                    // Needs the hosting activity to start the email app, and sends a fixed
                    // recipient, subject and opening line.
                    activity?.let { activity ->
                        EmailSender.sendEmail(
                            hostingActivity = activity,
                            recipients = arrayListOf("support@mileagediary.example"),
                            subject = "Mileage Diary Account Enquiry",
                            message = "Send feedback to: support@mileagediary.example\n\n"
                        )
                    }
                }

                ProjectConstants.ProfileInstruction.DeleteAccountConfirm -> {
                    // The account is not deleted here. Deletion waits for the user to confirm in
                    // the dialog.
                    deleteAccountConfirm()
                }

                ProjectConstants.ProfileInstruction.OpenPrivacyPolicy -> {
                    openUrl("https://www.mileagediary.example/MileageDiaryPrivacyPolicy.html")
                }

                ProjectConstants.ProfileInstruction.OpenTerms -> {
                    openUrl("https://www.mileagediary.example/MileageDiaryTermsAndConditions.html")
                }

                else -> {}
            }
        })
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The factory builds the view model from the activity's application. With no activity,
        // baseViewModel becomes null and every later fragmentViewModel call is skipped.
        baseViewModel = activity?.let {
            ViewModelProvider(
                this,
                SavedStateCreatorFactory(
                    { FragmentProfileViewModel(it.application) },
                    this,
                    null
                )
            )[FragmentProfileViewModel::class.java]
        }
        // Called only after baseViewModel has been assigned.
        setupParentViewModel()

        // Needs the layout inflated already. If onCreateView found no view group, this access
        // throws.
        binding.viewModel = fragmentViewModel

        // Relies on the adapter being the ProfileAdapter from createDefaultAdapter; any other
        // adapter makes this cast throw.
        fragmentViewModel?.items?.observe(viewLifecycleOwner) { items ->
            (recyclerView.adapter as ProfileAdapter).submitItems(items)
        }
    }

    /**
     * Returns null when no view model is set, because the adapter is built around it.
     */
    override fun createDefaultAdapter(): ProfileAdapter? {
        fragmentViewModel?.let {
            return ProfileAdapter(it)
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewHierarchy =
            super.createViewHierarchy(inflater, container, savedInstanceState)
        // Inflates the profile layout straight into the base hierarchy's view group. Without a
        // view group, _binding stays null.
        viewHierarchy.viewGroup?.let { viewGroup ->
            _binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_profile, viewGroup, true)
            // Lets LiveData used in the layout update along with the view lifecycle.
            binding.lifecycleOwner = viewLifecycleOwner
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            // The provider is tied to viewLifecycleOwner, so the menu is removed when the view is
            // destroyed and is not added twice when the view is recreated.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_profile, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other items leaves them for other menu handlers.
                return when (menuItem.itemId) {
                    R.id.menu_profile_action_refresh -> {
                        fragmentViewModel?.refreshProfileFromCloud()
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }, viewLifecycleOwner)

        return viewHierarchy.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    /**
     * Launches through fullScreenLauncher so that this screen's result reaches the reload check
     * above. The flag becomes the navigation data; for example, RestorePurchase passes true.
     */
    private fun openSubscribe(startWithRestoreSubscription: Boolean) {
        fullScreenLauncher.launch(
            FullScreenNavigation(
                fragmentToShow = ProjectConstants.EnumFullScreenActivityFragmentToShow.Subscribe.value,
                navOptions = null,
                labelFullScreen = null,
                navData = NavigateModelToFragmentEntitlementSubscribe(
                    startWithRestoreSubscription
                )
            )
        )
    }

    /**
     * The action reads fragmentViewModel only when it runs, so deleteAccount is called only after
     * the user confirms, on whatever view model exists then.
     */
    private fun deleteAccountConfirm() {
        val continueAction: () -> Unit = {
            fragmentViewModel?.deleteAccount()
        }
        LibraryDialogsAlertCustom01Helper.showConfirmationDialog(
            "Delete Your Account?",
            "Important:\n\nBefore deleting your Account, save and preserve your Mileage Diary data by doing a CSV EXPORT. Test and verify the exported CSV file.\n\nYour Mileage Diary data will be deleted when you delete your account.\n\nBackups created using the Mileage Diary Backup/Restore feature require the original user account and you will not be able to restore these backups after your account is deleted.\n\nDeleting your account is a permanent action and cannot be undone.",
            this,
            true,
            ProjectGeneralHelper.instance.getDrawable(
                activity,
                R.drawable.splashlogo
            ),
            "I understand this action cannot be undone and I confirm that I have exported my data to CSV.",
            "DELETE MY ACCOUNT",
            continueAction,
            true,
            true,
            "CANCEL",
            null,
            false,
            false
        )
    }
}

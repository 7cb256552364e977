/*
 * Shows one FAQ entry: the navigation arguments supply a title and an item identifier, the view
 * model is told the item was opened, and FaqItemFactory builds the FAQItem, whose title and
 * content blocks are drawn into the binding's content layout. Tappable blocks call back through
 * FaqLinkListener. Video taps go to a video launcher, links and other FAQ entries navigate, and
 * external actions go to the view model. The view model answers with events that navigate up, open
 * URLs, show alerts or a vehicle picker, or open system settings pages. Each settings page is
 * started through one shared launcher, and its return rebuilds the item whatever the result.
 */
package za.co.elrebex.triplogbookandroid.views

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import za.co.brivevo.librarygeneralhelperforlibraries.pickers.LibraryGeneralHelperLibsPickerItem as ListItem
import alerts.AlertConfigHelper
import app.databinding2.FragmentFaqDetailBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory as CreatorViewModelFactory
import app.navigation.VideoNavigation
import video.VideoResultContract
import app.resources.AndroidUiHelper
import app.dordavik.ui.FaqLinkListener
import app.dordavik.ui.SingleTextTappableLayout
import app.dordavik.ui.TappableImageLayout
import app.dordavik.ui.TitleBodyTappableLayout
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.data.entities.LocalVehicle
import za.co.elrebex.triplogbookandroid.models.FAQItem
import za.co.elrebex.triplogbookandroid.navigation.ResultModelFromActivityVideo
import za.co.elrebex.triplogbookandroid.utils.FaqItemFactory
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumApplicationVideoIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemContentType
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemExternalActionIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumFAQItemIdentifier
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumVehicleTripTrigger
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.utils.ProjectUtils
import za.co.elrebex.triplogbookandroid.utils.WalkthroughHelper.EnumWalkthroughType
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQDetailViewModel

class FragmentFAQDetail : FragmentBoilerplate(), FaqLinkListener
{

	// Properties
	private var tag: String? = FragmentFAQDetail::class.simpleName

	// Backing field for binding. It is set in onCreateView and cleared in onDestroyView, so
	// binding throws if read outside that window.
	private var _binding: FragmentFaqDetailBinding? = null
	val binding: FragmentFaqDetailBinding
		get() = _binding
				?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
	// Casts the base view model. It is null until onSetupViewModel calls setViewModel, or if the
	// fragment had no activity at that point.
	override val viewModel: FragmentFAQDetailViewModel?
		get() = baseViewModel as FragmentFAQDetailViewModel?

	// Identifier
	private var itemIdentifier: EnumFAQItemIdentifier? = null

	// Actual item
	private var item: FAQItem? = null

	// By now onCreateView has inflated the binding, so onPreSetup can go on to loadItem and
	// populateContent, which write into it.
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		super.onViewCreated(view, savedInstanceState)

		onPreSetup()
	}


	//region Video Launcher

	private val videoLauncher: ActivityResultLauncher<VideoNavigation> = registerForActivityResult(VideoResultContract())
	{ result: ResultModelFromActivityVideo? ->

		result?.let {
			// A null result, for example when no data comes back from the video screen, is
			// ignored.
			this.viewModel?.handleVideoResult(it)
		}
	}

	//endregion

	//region Settings activity launcher

	private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
	{ _: ActivityResult ->

		this.loadItem()
	}

	// Goes through settingsLauncher so that returning from the system screen calls loadItem.
	// Nothing happens while the fragment is not attached to an activity.
	private fun launchUnusedAppSettings()
	{
		this.activity?.let {

			val intent: Intent = IntentCompat.createManageUnusedAppRestrictionsIntent(it, it.packageName)
			this.settingsLauncher.launch(intent)
		}
	}

	//endregion

	//region Setups

	fun loadItem()
	{
		// If the identifier or context is null, item keeps its previous value. If it was never
		// set, populateContent only clears the layout.
		this.itemIdentifier?.let { itemIdentifier ->

			this.context?.let { context ->

				this.item = FaqItemFactory.INSTANCE.getFaqItem(itemIdentifier, context)
			}
		}
		this.populateContent()
	}

	fun populateContent()
	{
		// Clear layout
		this.binding.contentLayout.removeAllViews()

		// Local copies of the mutable properties let Kotlin smart-cast them to non-null after the
		// check below.
		val item: FAQItem? = this.item
		val context: Context? = this.context

		// Check item and context
		if(item == null || context == null)
		{
			// The layout was already cleared above, so a missing item or context leaves the screen
			// empty rather than stale.
			return
		}

		// Create new title label
		val titleTextView: TextView = TextView(context)

		// If there's a spannable title, use it, otherwise use regular text
		val titleSpannable = item.titleSpannable

		if(titleSpannable != null)
		{
			// The spannable is set directly, so the title keeps its styling.
			titleTextView.text = titleSpannable
		}
		else
		{
			titleTextView.text = item.title
		}

		// Set styling

		var font: Typeface? = ResourcesCompat.getFont(context, R.font.opensans_bold)

		// Takes the loaded Open Sans Bold font and asks for its NORMAL style. If getFont returned
		// null, Typeface.create falls back to the default family.
		font = Typeface.create(font, Typeface.NORMAL)

		titleTextView.typeface = font

		// The size is given in sp, so it follows the user's system font scale.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

		titleTextView.setTextColor(ContextCompat.getColor(context, FaqItemFactory.INSTANCE.getHighlightColorRes()))

		// Set layout
		titleTextView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

		// Add view
		this.binding.contentLayout.addView(titleTextView)

		// Content

		item.content.forEach { model ->

			when(model.type)
			{
				// The fragment is the delegate, so link taps inside the text come back to
				// onVideoTapped, onExternalLinkTapped, onFaqTapped or onExternalActionTapped.
				EnumFAQItemContentType.Text ->
				{
					// Create label
					val textLayout: SingleTextTappableLayout = SingleTextTappableLayout(context)

					// Set delegate
					textLayout.setDelegate(this@FragmentFAQDetail)

					// Show content
					textLayout.showContent(model.text, model.textAttributed, model.links)

					// Add view
					this@FragmentFAQDetail.binding.contentLayout.addView(textLayout)
				}

				// Image blocks get no delegate, so taps on them never reach this fragment's
				// listener methods.
				EnumFAQItemContentType.Image ->
				{
					// Create image layout
					val imageLayout: TappableImageLayout = TappableImageLayout(context)

					// Show content
					imageLayout.setImage(model.image)

					// Add view
					this@FragmentFAQDetail.binding.contentLayout.addView(imageLayout)
				}

				// Indented items pass indentItemText as the title and the block's text, attributed
				// text and links as the body.
				EnumFAQItemContentType.TextWithIndentItem ->
				{
					// Create title body layout
					val titleBodyLayout: TitleBodyTappableLayout = TitleBodyTappableLayout(context)

					// Set delegate
					titleBodyLayout.setDelegate(this@FragmentFAQDetail)

					// Show content
					titleBodyLayout.showTitleAndBody(model.indentItemText, model.text, model.textAttributed, model.links)

					// Add view
					this@FragmentFAQDetail.binding.contentLayout.addView(titleBodyLayout)
				}

				else ->
				{

				}
			}
		}

		// Request layout

		this.binding.contentLayout.requestLayout()
	}

	override fun onPreSetup()
	{
		super.onPreSetup()

		// Stays null when the fragment was opened without arguments.
		var title: String? = null

		this.arguments?.apply {

			// Retrieve passed in values
			val args: FAQDetailFragmentArgs = FAQDetailFragmentArgs.fromBundle(this)

			title = args.passedInTitle

			// Must be set before openFaqItem and loadItem below, because both read itemIdentifier.
			this@FragmentFAQDetail.itemIdentifier = args.passedInFAQItemIdentifier
		}

		this.viewModel?.openFaqItem(title, this.itemIdentifier)
		this.loadItem()
	}

	override fun onSetupViewModel()
	{
		super.onSetupViewModel()

		// Setup viewmodel
		this.setViewModel(this.activity?.let{ activity ->

			ViewModelProvider(this, CreatorViewModelFactory({

				// The factory builds the view model with the application context. Without an
				// activity, null is passed and every viewModel?. observer block below is skipped.
				FragmentFAQDetailViewModel(activity.application)
			}, this, null)).get<FragmentFAQDetailViewModel>(FragmentFAQDetailViewModel::class.java)
		})
		// Runs before the observers are registered, so the parent view model is in place first.
		this.setupParentViewModel()

		// Set viewmodel
		this.binding.viewModel = this.viewModel

		// Events

		this.viewModel?.apply {

			// Every observer is tied to viewLifecycleOwner, so it is removed with the view and
			// registered again the next time this setup runs.
			this.fragmentDoneLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				this@FragmentFAQDetail.findNavController().navigateUp()
			})

			this.videoUrlLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				// URLs open only when the host activity is an ActivityNavigationManager. Otherwise
				// the event is dropped.
				val parentActivity: ActivityNavigationManager? = this@FragmentFAQDetail.activity as? ActivityNavigationManager

				parentActivity?.openUrl(it)
			})

			// The message names the Bluetooth trip trigger through its displayName, so the wording
			// follows that enum value.
			this.bluetoothSetupLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				// Some alert text
				val alertText:String = "You don't have any vehicles with ${EnumVehicleTripTrigger.Bluetooth.displayName} as the Trip Trigger.\n\n" +
						"Please edit one of your vehicles, select '${EnumVehicleTripTrigger.Bluetooth.displayName}' as the Trip Trigger, then launch this Walkthrough again."

				// Show alert
				LibraryDialogsAlertCustom01Helper.showOkScrollSpannableFragmentDialog(
						"No Bluetooth Vehicles",
						ProjectUtils.buildAttributedText(this@FragmentFAQDetail.context,
								AlertConfigHelper.getAlertConfig(),
								alertText,
								listOf(),
								18),
						this@FragmentFAQDetail,
						true,
						ProjectGeneralHelper.getDrawable(this@FragmentFAQDetail.context, R.drawable.alertdialog_icon_01_01),
						iconSizeDp = 25)
			})

			// The event carries a pair: the first value is the vehicles to offer, the second is
			// the walkthrough to start for the chosen one.
			this.walkthroughLive2?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				val vehicles: List<LocalVehicle> = it.first
				val walkthrough: EnumWalkthroughType = it.second

				// Some alert text
				val alertTitle: String = "Choose Vehicle"
				val alertText:String = "Please select the vehicle you want to test your setup for."

				// Item picked action
				val okAction: ((item: ListItem?) -> Unit)? = {

					if(it != null)
					{
						this@FragmentFAQDetail.viewModel?.postWalkthrough(walkthrough, it.id)
					}
					else
					{
						// Reached only when the picker hands back a null item.
						LibraryDialogsAlertCustom01Helper.showOkFragmentDialog(
								"No Vehicle",
								"Something went wrong: No vehicle was chosen.",
								this@FragmentFAQDetail,
								true,
								ProjectGeneralHelper.getDrawable(this@FragmentFAQDetail.context, R.drawable.alertdialog_icon_01_05))
					}
				}

				// Prepare vehicle list
				val vehicleList: MutableList<ListItem> = mutableListOf()

				// An empty vehicles list still opens the picker, just with no entries.
				for (vehicle: LocalVehicle in vehicles)
				{
					// Each entry has an empty first argument, the vehicle id, and the
					// make-and-model text used as its label.
					val localListItem: ListItem = ListItem("", vehicle.vehicleId, vehicle.getMakeAndModel())

					vehicleList.add(localListItem)
				}

				LibraryDialogsAlertCustom01Helper.showPickerFragmentDialog(
						alertTitle,
						alertText,
						this@FragmentFAQDetail,
						true,
						ProjectGeneralHelper.getDrawable(this@FragmentFAQDetail.context, R.drawable.alertdialog_icon_01_05),
						vehicleList,
						null,
						"CHOOSE",
						okAction,
						linkify = false)
			})

			// Settings events

			this.doNotHibernateLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				this@FragmentFAQDetail.launchUnusedAppSettings()
			})

			this.openAppSettingsLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				// All settings events below share settingsLauncher, so coming back from any of
				// these screens calls loadItem and redraws the content.
				AndroidUiHelper.openAppDetailsSettings(this@FragmentFAQDetail.activity, this@FragmentFAQDetail.settingsLauncher)
			})

			this.batteryWhitelistLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				AndroidUiHelper.openIgnoreBatteryOptimizationSettings(this@FragmentFAQDetail.activity, this@FragmentFAQDetail.settingsLauncher)
			})

			this.generalSettingsLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				AndroidUiHelper.openGeneralSettings(this@FragmentFAQDetail.activity, this@FragmentFAQDetail.settingsLauncher)
			})

			this.locationSettingsLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				AndroidUiHelper.openLocationSettings(this@FragmentFAQDetail.activity, this@FragmentFAQDetail.settingsLauncher)
			})

			this.mobileDataLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				AndroidUiHelper.openDataUsageSettings(this@FragmentFAQDetail.activity, this@FragmentFAQDetail.settingsLauncher)
			})

			this.mobileDataSaverLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				AndroidUiHelper.openBackgroundDataSettings(this@FragmentFAQDetail.activity, this@FragmentFAQDetail.settingsLauncher)
			})

			this.wifiSettingsLive?.observe(this@FragmentFAQDetail.viewLifecycleOwner, EventObserver{

				AndroidUiHelper.openWifiSettings(this@FragmentFAQDetail.activity, this@FragmentFAQDetail.settingsLauncher)
			})
		}
	}


	// The base view setup runs before inflation. The binding is inflated without a parent
	// container.
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		super.onCreateBaseView(inflater, container, savedInstanceState)

		this._binding = FragmentFaqDetailBinding.inflate(inflater)

		// Data-binding expressions observe LiveData only while the view lifecycle is active.
		this.binding.lifecycleOwner = this.viewLifecycleOwner

		val view: View = this.binding.root

		return view
	}

	override fun onDestroyView()
	{
		super.onDestroyView()

		// Dropping the binding after the view is destroyed means later reads of binding throw
		// instead of touching a dead view hierarchy.
		this._binding = null
	}

	// The video is resolved from the identifier through ProjectConstants.getVideo, and the second
	// VideoNavigation argument is left null.
	override fun onVideoTapped(whichOne: EnumApplicationVideoIdentifier)
	{
		// Create video entity
		val data: VideoNavigation = VideoNavigation(ProjectConstants.getVideo(whichOne), null)

		// Launch!
		this.videoLauncher.launch(data)
	}

	// Navigation goes through the view's NavController, so a tap that arrives after the view is
	// gone does nothing.
	override fun onExternalLinkTapped(whichOne: String)
	{
		this.view?.apply {

			// Go to new fragment
			this.findNavController().navigate(FaqDetailDirections.actionToFaqWeb(whichOne))
		}
	}

	// Opens another detail screen of the same kind with the new identifier, stacked on top of this
	// one, so navigating up returns here.
	override fun onFaqTapped(whichOne: EnumFAQItemIdentifier)
	{
		this.view?.apply {

			// Go to new fragment
			this.findNavController().navigate(FaqDetailDirections.actionToFaqDetailSelf(whichOne))
		}
	}

	// The view model decides what the action does. Its answer comes back through the settings or
	// walkthrough events observed above.
	override fun onExternalActionTapped(whichOne: EnumFAQItemExternalActionIdentifier)
	{
		this.viewModel?.handleExternalAction(whichOne)
	}


}

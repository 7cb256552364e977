/*
 * Shows the screen where a user must decide about a subscription, and tells the view model it was
 * displayed. When DataApi.authInfo does not ask for a forced decision, the host ActivityFullScreen
 * is finished at once with a result that asks for a profile reload. Otherwise, view model events
 * lead either to exporting all trips as CSV or to the subscribe screen, and the activity is marked
 * as finish-requested before that navigation. hasActionBar reports the forceDecision field.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.databinding2.FragmentForceSubscriptionDecisionBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import za.co.elrebex.triplogbookandroid.data.api.DataApi
import za.co.elrebex.triplogbookandroid.models.ReportItem
import za.co.elrebex.triplogbookandroid.navigation.NavigateModelToFragmentEntitlementSubscribe
import za.co.elrebex.triplogbookandroid.utils.ProjectConstants
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentForceSubscriptionDecisionViewModel

class FragmentForceSubscriptionDecision : FragmentBoilerplate() {

    private val tag = FragmentForceSubscriptionDecision::class.simpleName

    private var _binding: FragmentForceSubscriptionDecisionBinding? = null

    private val binding: FragmentForceSubscriptionDecisionBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    private val decisionViewModel: FragmentForceSubscriptionDecisionViewModel?
        get() = viewModel as FragmentForceSubscriptionDecisionViewModel?

    override val hasActionBar: Boolean
        get() = forceDecision

    /**
     * Read only through hasActionBar.
     */
    private var forceDecision = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreSetup()
    }

    override fun onPreSetup() {
        super.onPreSetup()

        // Called before the auth check, so the display is recorded even when the screen closes
        // right away.
        decisionViewModel?.onDecisionDisplayed()

        val authInfo = DataApi.authInfo

        // "!= true" treats a null authInfo the same as a false flag: both finish the activity.
        if (authInfo?.isForceSubscriptionDecision != true) {
            exitFullScreenMode()
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        setViewModel(activity?.let {
            ViewModelProvider(this, SavedStateCreatorFactory({ FragmentForceSubscriptionDecisionViewModel(it.application) }, this, null)).get(
                FragmentForceSubscriptionDecisionViewModel::class.java)
        })

        setupParentViewModel()

        // Uses the throwing binding, so this must run while the view exists.
        binding.viewModel = decisionViewModel

        decisionViewModel?.run {

            fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            })

            exportEventsLiveData?.observe(viewLifecycleOwner, EventObserver {
                // The export runs in response to a view model event, not directly from a click
                // handler here.
                exportReport()
            })

            subscribeEventsLiveData?.observe(viewLifecycleOwner, EventObserver {
                navigateToSubscribe()
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateBaseView(inflater, container, savedInstanceState)
        _binding = FragmentForceSubscriptionDecisionBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Does nothing if the view is already gone. It exports all trips and passes CSV as the
     * format.
     */
    private fun exportReport() {
        view?.let {
            Navigation.findNavController(it).navigate(
                EntitlementNavigationDirections.factory.exportReportAction(ReportItem.createAllTripsReport(), ProjectConstants.EnumReportExportFormat.CSV))
        }
    }

    private fun navigateToSubscribe() {
        // Casts the host to ActivityFullScreen; another host activity makes this throw
        // ClassCastException.
        activity?.run {
            (this as ActivityFullScreen).let {
                // Marked before navigating, and even when the view is already gone and the
                // navigation below is skipped.
                it.markFinishRequested()
            }
        }

        // Passes false to NavigateModelToFragmentEntitlementSubscribe through the subscribe action
        // of the entitlement navigation graph.
        view?.let {
            Navigation.findNavController(it).navigate(
                EntitlementNavigationDirections.factory.subscribeAction(
                    NavigateModelToFragmentEntitlementSubscribe(false)
                )
            )
        }
    }

    /**
     * Returns a result that asks for a profile reload and leaves any trip in progress unfinished;
     * the call is skipped when the fragment is detached.
     */
    private fun exitFullScreenMode() {
        activity?.let {
            (it as ActivityFullScreen).sendResultAndFinish(
                shouldReloadProfile = true, shouldFinishTripInProgress = false
            )
        }
    }
}

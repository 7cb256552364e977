/*
 * Base screen for list pages. It inflates a layout that holds a recycler view, an empty-state
 * include and a decorative shape strip. It gives the list a vertical LinearLayoutManager and
 * either a placeholder paging adapter or a default list adapter, and it carries the scroll state
 * through the saved-instance bundle under one key. It then observes the view model's
 * delete-confirmation, navigate-home, survey and toast events, and the survey results come back
 * through the launcher into the view model. createViewHierarchy must run before setupRecyclerView,
 * and restoreState must set the saved state before setupRecyclerView runs, or that state is not
 * applied.
 */
package za.co.elrebex.triplogbookandroid.views

import app.ui.library.BaseListAdapter
import app.ui.library.BasePagingAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BoilerplateBinding
import app.databinding2.BoilerplateFragmentBinding
import app.event.EventObserver
import app.model2.AlertConfirmAction
import app.model2.SurveyToShow
import app.model2.ViewHierarchy
import app.shapes.RoundedConcaveSidesPainter
import app.shapes.ShapeView
import shapes.getColorFromRes
import shapes.getDimensionPixels
import survey.LibrarySurveyContract
import survey.LibrarySurveyLauncher
import za.co.brivevo.librarydialogs.alerts.LibraryDialogsAlertCustom01Helper
import za.co.brivevo.libraryshapes.LibraryShapesConstants.LibraryShapesSideDirection
import za.co.brivevo.librarysurvey.LibrarySurveyResult
import za.co.brivevo.librarysurvey.LibrarySurveyTheme
import za.co.brivevo.librarysurvey.LibrarySurveyActivityBundle
import za.co.elrebex.triplogbookandroid.R
import za.co.elrebex.triplogbookandroid.utils.ProjectGeneralHelper
import za.co.elrebex.triplogbookandroid.viewmodels.BoilerplateViewModelWithRecyclerView

open class FragmentBoilerplateWithRecyclerView : FragmentBoilerplate() {
    companion object {
        // Either forwards a tapped survey question or the submitted answers to the view model
        private fun onSurveyResult(
            view: FragmentBoilerplateWithRecyclerView,
            result: LibrarySurveyResult?
        ) {
            // A null result gives false here, so it takes the else branch with null answers and a
            // count of 0: no toast is shown, but saveSurveyAnswers is still called with null and
            // false.
            val tappedQuestion = result?.surveyQuestionTapped ?: false
            val tappedQuestionID = result?.surveyQuestionTappedIdentifier

            // A tapped flag that comes without an identifier falls through and saves the answers
            // instead.
            if (tappedQuestion && tappedQuestionID != null) {
                val viewModel = view.viewModel
                viewModel?.onSurveyQuestionTapped(questionID = tappedQuestionID)
            } else {
                val answers = result?.answers
                val answersCount: Int = answers?.size ?: 0
                val includeInformation = result?.firstAnswerHasIncludedInformation ?: false

                // The thank-you toast needs at least one answer; an empty answer list is still
                // saved, but silently.
                if (answersCount > 0) {
                    val parentActivity = view.activity

                    // The activity is null once the fragment is detached, and then the toast is
                    // skipped.
                    if (parentActivity != null) {
                        Toast.makeText(
                            parentActivity,
                            "Thank you for your feedback!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // This runs for every result that is not a tapped question, including a cancelled
                // or null one.
                val viewModel = view.viewModel
                viewModel?.saveSurveyAnswers(
                    usingSurveyAnswers = answers,
                    surveyIncludedInformationAlways = includeInformation
                )
            }
        }
    }

    /**
     * Both bindings are non-null only between createViewHierarchy and onDestroyView.
     */
    private var binding: BoilerplateFragmentBinding? = null
    private var bindingSecondary: BoilerplateBinding? = null
    /**
     * Set in setupRecyclerView; reading it, or recyclerView, before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRecyclerView: RecyclerView
    // The name the list screens use
    val recyclerView: RecyclerView
        get() = mRecyclerView
    @JvmField var layoutManager: LinearLayoutManager? = null
    /**
     * Holds the scroll state read from the bundle until setupRecyclerView applies it. It is also
     * written back on save when no layout manager exists yet.
     */
    private var savedLayoutManagerState: Parcelable? = null
    private val layoutManagerStateKey = "layout-manager-state"
    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is being constructed, before it is created, as AndroidX requires.
     */
    private val surveyLauncher: ActivityResultLauncher<LibrarySurveyActivityBundle> =
        this.registerForActivityResult(LibrarySurveyContract()) { result: LibrarySurveyResult? ->
            onSurveyResult(
                this,
                result
            )
        }

    /**
     * Only read in setupRecyclerView, so changing it later has no effect until that method runs
     * again.
     */
    open var isPlaceholderMode: Boolean = false

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // With no bundle, or no key in it, any state held earlier is left unchanged.
        if (savedInstanceState == null || !savedInstanceState.containsKey(layoutManagerStateKey)) {
            return
        }

        // API 33 and above use the typed getParcelable; older versions fall back to the deprecated
        // untyped one.
        savedLayoutManagerState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable(layoutManagerStateKey, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState.getParcelable(layoutManagerStateKey)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val layoutManagerLocal = layoutManager

        // A live layout manager gives the current scroll position; if none has been created, the
        // state restored earlier is passed on so it is not lost.
        if (layoutManagerLocal != null) {
            val recyclerViewState = layoutManagerLocal.onSaveInstanceState()
            outState.putParcelable(layoutManagerStateKey, recyclerViewState)
        } else if (savedLayoutManagerState != null) {
            outState.putParcelable(layoutManagerStateKey, savedLayoutManagerState)
        }
    }

    private fun getBinding(): BoilerplateFragmentBinding {
        return binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }

    fun getBindingSecondary(): BoilerplateBinding {
        return bindingSecondary ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }

    fun getLayoutManager(): LinearLayoutManager? {
        return layoutManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before onPreSetup, so the recycler view and its adapter are already in place
        // by then.
        setupRecyclerView()
        onPreSetup()

        val parentActivity = getActivity()
        // Only an ActivityNavigationManager host is told whether feedback is enabled; any other
        // host is skipped.
        val parentActivityCasted =
            if (parentActivity is ActivityNavigationManager) parentActivity else null
        parentActivityCasted?.updateLoggingState(isFeedbackEnabled = isFeedbackEnabled)
    }

    open val isFeedbackEnabled: Boolean = true

    /**
     * A null base view model stays null; a base view model of any other type makes this cast
     * throw.
     */
    override val viewModel: BoilerplateViewModelWithRecyclerView?
        get() = super.baseViewModel as BoilerplateViewModelWithRecyclerView?

    open fun createDefaultAdapter(): BaseListAdapter? {
        // Subclasses must override whichever of the two factories matches isPlaceholderMode; the
        // other one throws if it is called.
        throw Exception("Stub in $fragmentTag!")
    }

    open fun createPlaceholderAdapter(): BasePagingAdapter {
        throw Exception("Stub in $fragmentTag!")
    }

    open fun setupRecyclerView() {
        // This throws if called before createViewHierarchy has inflated the binding.
        val localRecyclerView = getBinding().layoutMTheRecyclerView
        mRecyclerView = localRecyclerView

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // The saved scroll state is restored on the manager before it is attached to the recycler
        // view.
        if (savedLayoutManagerState != null) {
            layoutManager?.onRestoreInstanceState(savedLayoutManagerState)
        }

        val recyclerViewToUse = mRecyclerView
        recyclerViewToUse.layoutManager = layoutManager

        // Placeholder mode does not assign an item animator here; only the default adapter gets a
        // fresh DefaultItemAnimator.
        if (isPlaceholderMode) {
            val placeholderAdapter = this.createPlaceholderAdapter()
            recyclerViewToUse.adapter = placeholderAdapter
        } else {
            val adapter = this.createDefaultAdapter()
            recyclerViewToUse.adapter = adapter
            recyclerViewToUse.itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * The confirm button passes alertObjectToAction to onDeleteConfirmed; cancelling calls nothing
     * on the view model.
     */
    open fun showDeleteConfirmation(usingInput: AlertConfirmAction) {
        LibraryDialogsAlertCustom01Helper.showOneActionFragmentDialog(
            title = usingInput.alertTitle,
            message = usingInput.alertMessage,
            parentFragment = this,
            cancelable = true,
            icon = ProjectGeneralHelper.getDrawable(
                context = context,
                drawableID = R.drawable.ic_sweep
            ),
            mainButtonText = usingInput.alertButtonConfirmText,
            mainButtonAction = { viewModel?.onDeleteConfirmed(objectToAction = usingInput.alertObjectToAction) },
            hasCancelButton = true,
            cancelButtonText = usingInput.alertButtonCancelText,
            null
        )
    }

    override fun createViewHierarchy(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewHierarchy {
        super.createViewHierarchy(inflater, container, savedInstanceState)

        // binding is assigned first because every getBinding call below would otherwise throw.
        binding = BoilerplateFragmentBinding.inflate(inflater)
        bindingSecondary = getBinding().emptyStateInclude

        val coordinatorLayout: CoordinatorLayout = getBinding().layoutMTheMainCoordinatorLayout
        val contextLocal: Context? = context

        // With no context, the shape strip is not added and only the inflated layout is returned.
        if (contextLocal != null) {
            // The strip's height is the page_margin dimension, truncated to whole pixels.
            val roundBackgroundHeight: Int =
                getDimensionPixels(res = R.dimen.page_margin, context = contextLocal).toInt()

            val roundedConcaveSidesPainter = RoundedConcaveSidesPainter(
                color = getColorFromRes(res = R.color.white, context = contextLocal),
                alignWithRight = LibraryShapesSideDirection.Rounded,
                alignWithBottom = LibraryShapesSideDirection.Concave
            )

            val displayMetricsWidthPixels: Int = -1

            getBinding().frameLayout.addView(
                ShapeView(
                    context = contextLocal,
                    width = displayMetricsWidthPixels,
                    height = roundBackgroundHeight,
                    shapePainter = roundedConcaveSidesPainter
                ).also { shapeView: ShapeView ->
                    shapeView.elevation = shapeView.resources.getDimension(R.dimen.elevation_medium)
                }
            )
        }

        // Returns the root view together with the coordinator layout.
        return ViewHierarchy(getBinding().root, coordinatorLayout)
    }

    override fun setupParentViewModel() {
        super.setupParentViewModel()

        getBinding().viewModel = viewModel
        getBinding().lifecycleOwner = viewLifecycleOwner
        getBindingSecondary().lifecycleOwner = viewLifecycleOwner

        // onViewReady is called before any of the event observers below are registered.
        viewModel?.onViewReady()

        viewModel?.getDeleteConfirmationEvent()?.observe(viewLifecycleOwner, EventObserver { confirmButtonText: AlertConfirmAction ->
            showDeleteConfirmation(usingInput = confirmButtonText)
        })

        // The observer is tied to the view lifecycle and removed again in onDestroyView.
        val viewModelLifecycleObserver: LifecycleObserver? = viewModel?.getLifecycleObserver()

        if (viewModelLifecycleObserver != null) {
            viewLifecycleOwner.lifecycle.addObserver(viewModelLifecycleObserver)
        }

        viewModel?.getNavigateHomeEvent()?.observe(viewLifecycleOwner, EventObserver { _ ->
            val parentActivity: ActivityNavigationManager? =
                getActivity() as ActivityNavigationManager?

            if (parentActivity != null) {
                // Navigation happens only while a host activity is attached.
                parentActivity.navigateToHomeWithDefaults(
                    fromFragment = false
                )
            }
        })

        // The questions are copied into a new ArrayList. The answers return through surveyLauncher
        // into onSurveyResult.
        viewModel?.getShowSurveyEvent()?.observe(viewLifecycleOwner, EventObserver { surveyToShow: SurveyToShow ->
            LibrarySurveyLauncher.showSurvey(
                launcher = surveyLauncher,
                questions = ArrayList(surveyToShow.questions),
                theme = LibrarySurveyTheme(badgeTextColorResId = R.color.survey_badge_text, null),
                title = "Give us Your Feedback",
                information = surveyToShow.includeInformation,
                includeInformationEvenWhenZeroAnswers = surveyToShow.includeInformationEvenWhenZeroAnswers
            )
        })

        viewModel?.getToastMessageEvent()?.observe(viewLifecycleOwner, EventObserver { message: String ->
            activity?.let {
                // The message is dropped when no activity is attached.
                Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes whatever observer getLifecycleObserver returns at this point.
        val viewModelLifecycleObserver: LifecycleObserver? = viewModel?.getLifecycleObserver()

        if (viewModelLifecycleObserver != null) {
            this.viewLifecycleOwner.lifecycle.removeObserver(viewModelLifecycleObserver)
        }

        // Clearing the bindings releases the views; getBinding and getBindingSecondary throw from
        // here until the view is created again.
        binding = null
        bindingSecondary = null
    }

    // Whether the screen offers pull-to-refresh; list screens that can reload say so.
    open val isRefreshEnabled: Boolean = false
}

/*
 * Shows a list of general items passed in through the launching intent and returns the one the
 * user picks to the caller. The companion launcher packs an identifier, title and item list into
 * an options parcelable, and onActivityReady unpacks them into the view model. The view model's
 * title and items LiveData then drive the toolbar text and the adapter. A change to chosenItem
 * closes the screen, and finish() copies that item into the result intent. Scroll position
 * survives recreation through a saved layout manager state, which either onLayoutInflated or
 * restoreState applies, whichever runs once both the state and the layout manager exist.
 */
package za.co.brivevo.zalralor.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DrawableIds
import za.co.elrebex.triplogbookandroid.R
import app.ui.binding.ToolbarListBinding
import app.util.CreatorViewModelFactory
import zalralor.ui.GeneralItemAdapter
import viewmodel.LibraryChooseGeneralItemViewModel
import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle
import za.co.brivevo.zalralor.models.ZalraLorOptionsGeneralItemList

class ZalraLorGeneralItemList : ZalraLorActivityBoilerplate() {

    private lateinit var internalBinding: ToolbarListBinding
    private lateinit var viewModel: LibraryChooseGeneralItemViewModel

    private lateinit var mRecyclerView: RecyclerView
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The same key is used by restoreState and by both onSaveInstanceState overloads, so they must
     * stay in step.
     */
    private val layoutManagerStateKey = "library-choose-general-item-list-layout-manager-state"
    /**
     * Holds the state read by restoreState until a layout manager exists to take it.
     */
    private var savedLayoutManagerState: Parcelable? = null

    override fun onLayoutInflated(intoParent: ViewGroup) {
        super.onLayoutInflated(intoParent)

        // Passing true attaches the inflated list layout directly to the parent supplied by the
        // base class.
        internalBinding = DataBindingUtil.inflate(layoutInflater, R.layout.library_choose_general_item_list, intoParent, true)
        internalBinding.lifecycleOwner = this

        // Create the view model
        viewModel = ViewModelProvider(this, CreatorViewModelFactory {
            // The factory runs only when the provider holds no instance for this activity, so a
            // recreated activity keeps the same view model and its chosen item.
            LibraryChooseGeneralItemViewModel()
        })[
            LibraryChooseGeneralItemViewModel::class.java
        ]

        mRecyclerView = internalBinding.list
        layoutManager = LinearLayoutManager(this)
        layoutManager?.let { layoutManager ->

            layoutManager.orientation = LinearLayoutManager.VERTICAL
            // Applies scroll state here if restoreState already ran. Otherwise restoreState
            // applies it.
            savedLayoutManagerState?.let {
                layoutManager.onRestoreInstanceState(it)
            }

            mRecyclerView.layoutManager = layoutManager
        }
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        // The items observer casts this adapter back, so it must stay a
        // GeneralItemAdapter.
        mRecyclerView.adapter = GeneralItemAdapter(viewModel)

        internalBinding.toolbar.setNavigationIcon(DrawableIds.DRAWABLE_PLACEHOLDER)
        internalBinding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

    }

    override fun onActivityReady() {
        super.onActivityReady()

        // With no extras or no options, the view model keeps its own defaults.
        intent.extras?.let { bundle ->
            val options: ZalraLorOptionsGeneralItemList? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("library-choose-bundle-options", ZalraLorOptionsGeneralItemList::class.java)
            } else {
                bundle.getParcelable("library-choose-bundle-options")
            }
            options?.let {
                // Only these three values are copied; statusBarIsDark from the options is not read
                // here.
                viewModel.chooseIdentifier = it.chooseIdentifier
                viewModel.viewTitle = it.viewTitle
                viewModel.listOfItems = it.listOfItems
            }
        }

        viewModel.title.observe(this) {
            internalBinding.title.text = it
        }

        viewModel.items.observe(this) {
            val adapter: GeneralItemAdapter = mRecyclerView.adapter as GeneralItemAdapter
            // The non-null assertion throws if the view model ever emits a null list.
            adapter.submitList(it!!)
        }

        // Any emission closes the screen, including a value re-delivered when a recreated activity
        // starts observing.
        viewModel.chosenItem.observe(this) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onBackgroundFadeIn() {
        super.onBackgroundFadeIn()

        // Starting from zero makes the 500 ms fade-in visible even if the layout was already
        // shown.
        internalBinding.rootLayout.alpha = 0f
        internalBinding.rootLayout.animate().alpha(1f)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun onDismissStarted() {
        super.onDismissStarted()

        // The 300 ms fade-out starts without an end action, so when the activity actually closes
        // is left to the base class.
        internalBinding.rootLayout.animate().alpha(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun finish() {
        // Return the chosen item, if any, to the caller
        viewModel.chosenItem.value?.run {
            // Runs only when an item was chosen, with this being that item; otherwise no result is
            // set and the caller receives the default cancelled result.
            val resultLaunch = Intent()
            resultLaunch.putExtra("library-choose-general-item-list-identifier", viewModel.chooseIdentifier)
            resultLaunch.putExtra("library-choose-general-item-list-chosen-item", this)
            resultLaunch.putExtra("library-choose-general-item-list-chosen-item-ass-obj-class-name", ZalraLorGeneralItemSingle::class.java.name)

            // Callers must match this result code and the three extra keys above to read the
            // choice.
            setResult(10093, resultLaunch)
        }
        // The result has to be set before super.finish(), or it would not reach the caller.
        super.finish()
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        bundle?.let {
            if(bundle.containsKey(layoutManagerStateKey)){
                savedLayoutManagerState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(layoutManagerStateKey, Parcelable::class.java)
                } else {
                    bundle.getParcelable(layoutManagerStateKey)
                }
                // Applied here only if onLayoutInflated already built the layout manager;
                // otherwise that method applies the stored state.
                savedLayoutManagerState?.let { state ->
                    layoutManager?.onRestoreInstanceState(state)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putParcelable returns Unit, so the elvis fallback runs only when no layout manager
        // exists and re-saves the state restored earlier.
        layoutManager?.let {
            outState.putParcelable(layoutManagerStateKey, it.onSaveInstanceState())
        } ?: savedLayoutManagerState?.let {
            outState.putParcelable(layoutManagerStateKey, it)
        }
    }

    /**
     * Saves the layout state the same way for the persistable overload.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        layoutManager?.let {
            val bundle = it.onSaveInstanceState()
            outState.putParcelable(layoutManagerStateKey, bundle)
        } ?: savedLayoutManagerState?.let {
            outState.putParcelable(layoutManagerStateKey, it)
        }
    }

    companion object Launcher {
        fun launch(
            activity: Activity,
            startActivityForResultLauncher: ActivityResultLauncher<Intent>,
            usingIdentifierForThisList: String,
            statusBarIsDark: Boolean,
            andViewTitle: String,
            andItemList: ArrayList<ZalraLorGeneralItemSingle<Parcelable>>
        ) {
            // Opening this activity through the launcher means its result comes back to the
            // caller's ActivityResultLauncher callback.
            val intent = Intent(activity, ZalraLorGeneralItemList::class.java)
            intent.putExtra("library-choose-bundle-options",
                ZalraLorOptionsGeneralItemList(
                    usingIdentifierForThisList,
                    statusBarIsDark,
                    andViewTitle,
                    andItemList
                )
            )
            startActivityForResultLauncher.launch(intent)
        }
    }
}

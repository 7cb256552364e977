/*
 * Shows an address search screen whose list, message, progress and selection all come from a
 * ZalraLorSearchAddressViewModel, and returns the chosen address to whoever started it. launch
 * packs an options parcel into the intent. onActivityReady copies that parcel's identifier into
 * the view model's searchText and subscribes to its LiveData. Picking an item triggers a back
 * press, and finish then returns the identifier and item as the result. The binding, view model
 * and list are only assigned in onLayoutInflated, so every callback that touches them has to run
 * after it. The list's scroll position is kept across recreation under a single bundle key.
 */
package za.co.brivevo.zalralor.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchAddressBinding
import zalralor.ui.AddressItemAdapter
import za.co.elrebex.triplogbookandroid.R
import app.util.CreatorViewModelFactory
import za.co.brivevo.zalralor.models.ZalraLorAddressItemSingle
import za.co.brivevo.zalralor.models.ZalraLorOptions
import za.co.brivevo.zalralor.models.ZalraLorOptionsSearchAddress
import za.co.brivevo.zalralor.viewmodels.ZalraLorSearchAddressViewModel

class ZalraLorSearchAddress : ZalraLorActivityBoilerplate() {

    private lateinit var internalBinding: SearchAddressBinding
    private lateinit var viewModel: ZalraLorSearchAddressViewModel
    private lateinit var mRecyclerView: RecyclerView

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Scroll state read from the saved bundle. It can arrive before or after layoutManager exists,
     * so both restoreState and onLayoutInflated try to apply it.
     */
    private var layoutManagerState: Parcelable? = null

    private val layoutManagerStateKey = "library-choose-search-address-layout-manager-state"

    override fun onActivityReady() {
        super.onActivityReady()

        // With no extras or no options parcel, searchText keeps whatever value the view model
        // already holds.
        intent.extras?.let { extras ->
            val options: ZalraLorOptions? = if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(
                    "library-choose-bundle-options",
                    ZalraLorOptionsSearchAddress::class.java
                )
            } else {
                extras.getParcelable<ZalraLorOptionsSearchAddress>("library-choose-bundle-options")
            }

            options?.let {
                viewModel.searchText = it.chooseIdentifier
            }
        }

        // Observers are bound to this activity's lifecycle, so callbacks stop when it is
        // destroyed. A retained view model re-delivers its current values to the new instance.
        viewModel.searchResults.observe(this) { results -> handleResultsUpdate(results) }

        viewModel.selectedItem.observe(this) { item -> handleItemSelected(item) }

        viewModel.message.observe(this) { message -> handleMessage(message) }
        viewModel.loading.observe(this) { loading -> handleLoading(loading) }
        // The keyboard is hidden on every change of resultsVisible, whatever the new value is.
        viewModel.resultsVisible.observe(this) {
            hideKeyboard(internalBinding.message, this)
        }
    }

    override fun onBackgroundFadeIn() {
        super.onBackgroundFadeIn()

        // Alpha is reset to zero first so the 500 ms fade always starts from fully transparent.
        internalBinding.rootLayout.apply {
            alpha = 0.0f
            animate()
                .alpha(1.0f)
                .setDuration(500L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    override fun finish() {

        // A result is set only when an item was selected. Otherwise the activity closes without
        // this method calling setResult.
        viewModel.selectedItem.value?.let { selectedItem ->
            Intent().apply {
                putExtra(
                    "library-choose-search-address-list-identifier",
                    viewModel.searchText
                )

                putExtra(
                    "library-choose-search-address-list-chosen-item",
                    selectedItem
                )

                // The custom code 1082 is used instead of RESULT_OK, so the caller has to check
                // for this exact number.
                setResult(
                    1082,
                    this
                )
            }
        }

        super.finish()
    }

    override fun onDismissStarted() {
        super.onDismissStarted()

        internalBinding.rootLayout.apply {
            animate()
                .alpha(0.0f)
                .setDuration(300L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    override fun onLayoutInflated(intoParent: ViewGroup) {
        super.onLayoutInflated(intoParent)

        // attachToParent is true, so the inflated layout is added straight into intoParent.
        DataBindingUtil.inflate<SearchAddressBinding>(
            layoutInflater,
            R.layout.library_choose_search_address,
            intoParent,
            true
        ).apply {
            lifecycleOwner = this@ZalraLorSearchAddress
            internalBinding = this

            // The factory runs only when no view model is stored for this activity yet. After a
            // configuration change the existing instance, with its searchText and results, is
            // reused.
            this@ZalraLorSearchAddress.viewModel = ViewModelProvider(
                this@ZalraLorSearchAddress,
                CreatorViewModelFactory { ZalraLorSearchAddressViewModel(application) }
            )[ZalraLorSearchAddressViewModel::class.java]

            // This assignment targets the binding's layout variable, not the activity field, so
            // layout expressions can read the view model.
            this.viewModel = this@ZalraLorSearchAddress.viewModel
            mRecyclerView = list
        }

        layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL

            // The scroll position is reapplied here if restoreState already filled
            // layoutManagerState. Otherwise restoreState applies it.
            layoutManagerState?.let { layoutManagerState ->
                onRestoreInstanceState(layoutManagerState)
            }
        }

        mRecyclerView.apply {
            layoutManager = this@ZalraLorSearchAddress.layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = AddressItemAdapter(viewModel)
        }

        internalBinding.apply {
            toolbar.apply {
                setNavigationIcon(R.drawable.actionbar_tick_start)
                setNavigationOnClickListener(this@ZalraLorSearchAddress::onNavigationClick)
            }

            with(searchView) {
                setIconifiedByDefault(false)
                requestFocus()
                setSubmitButtonEnabled(true)
            }
        }
    }

    /**
     * Bundle keys other than layoutManagerStateKey are handled by the superclass.
     */
    override fun restoreState(
        savedState: Bundle?
    ) {
        super.restoreState(savedState)

        if (savedState != null && savedState.containsKey(layoutManagerStateKey)) {
            layoutManagerState = if (Build.VERSION.SDK_INT >= 33) {
                savedState.getParcelable(layoutManagerStateKey, Parcelable::class.java)
            } else {
                savedState.getParcelable(layoutManagerStateKey)
            }
            // This is applied immediately only if onLayoutInflated has already created the layout
            // manager. Otherwise the stored value is picked up there.
            layoutManagerState?.let { layoutManager?.onRestoreInstanceState(it) }
        }
    }

    /**
     * The live layout manager's state is preferred. If there is none yet, the previously restored
     * state is written back, so a second recreation before inflation does not lose the scroll
     * position.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        (layoutManager?.onSaveInstanceState() ?: layoutManagerState)?.let { state ->
            outState.putParcelable(layoutManagerStateKey, state)
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {

        super.onSaveInstanceState(outState, outPersistentState)

        // Writes the same key as the single-argument overload, so the state can be restored from
        // either save path.
        if(layoutManager!=null) {
            outState.putParcelable(
                layoutManagerStateKey,
                layoutManager!!.onSaveInstanceState()
            )
        } else if(layoutManagerState!=null){
            layoutManagerState?.let { layoutManagerState ->
                outState.putParcelable(
                    layoutManagerStateKey,
                    layoutManagerState
                )
            }
        }
    }

    private fun handleResultsUpdate(
        results: ArrayList<ZalraLorAddressItemSingle>
    ) {

        // This assumes onLayoutInflated has already installed an AddressItemAdapter. A null or
        // different adapter makes the cast throw.
        mRecyclerView
            .adapter
            .apply {
                (this as AddressItemAdapter)
                submitList(results)
            }
    }

    private fun handleItemSelected(
        item: ZalraLorAddressItemSingle
    ) {

        // Selection closes the screen through the back dispatcher. finish then reads
        // selectedItem.value to build the result.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun handleMessage(
        spannableStringBuilder: SpannableStringBuilder?
    ) {

        internalBinding
            .message
            .apply {
                text = spannableStringBuilder
                // A null message uses GONE rather than INVISIBLE, so the empty message view takes
                // no layout space.
                visibility =
                    if (spannableStringBuilder != null)
                        View.VISIBLE
                    else View.GONE
            }
    }

    private fun handleLoading(
        loading: Boolean
    ) {
        internalBinding.progress.apply {
            if (loading) {
                visibility = View.VISIBLE
                animate()
            } else {
                visibility = View.GONE
                clearAnimation()
            }
        }
    }

    /**
     * The toolbar's tick icon behaves the same as the back button, so closing by either route runs
     * finish with the same result logic.
     */
    private fun onNavigationClick(
        clicked: View
    ) {

        onBackPressedDispatcher.onBackPressed()
    }

    companion object {

        /**
         * The identifier becomes the view model's searchText on arrival. The result comes back
         * through startActivityForResultLauncher with code 1082 when an item was chosen.
         */
        fun launch(
            activity: Activity,
            startActivityForResultLauncher: ActivityResultLauncher<Intent>,
            usingIdentifierForThisList: String,
            isSearchable: Boolean
        ) {

            Intent(activity, ZalraLorSearchAddress::class.java).apply {
                putExtra(
                    "library-choose-bundle-options",
                    ZalraLorOptionsSearchAddress(
                        usingIdentifierForThisList,
                        isSearchable
                    )
                )

                startActivityForResultLauncher.launch(this)
            }
        }
    }
}

/*
 * A bottom sheet shows a titled single-choice list with one button, and reports each chosen item
 * and each button press to a ZalraLorListener. The companion functions keep at most one instance
 * under a fixed fragment tag: removeExisting dismisses and removes a found instance, and
 * showOrCreate shows a found instance again or builds a new one. onCreateView must run first,
 * because it sets the binding and view model that onViewCreated uses to set up the list and
 * observers. onViewCreated then passes the constructor values into the view model.
 */
package za.co.brivevo.zalralor.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ButtonListBinding
import app.util.CreatorViewModelFactory
import app.zalralor.ZalraLorListener
import zalralor.ui.GeneralItemGridAdapter
import za.co.elrebex.triplogbookandroid.R
import viewmodels.LibraryChoosePickerViewModel
import za.co.brivevo.zalralor.models.ZalraLorGeneralItemSingle

/**
 * The constructor values live only in fields; onViewCreated hands them to the view model, and
 * listIdentifier goes back to the listener with every chosen item.
 */
class ZalraLorPickerListSingleItem(private val listIdentifier: String,
	private val viewTitle: String,
	private val buttonTitle: String,
	private val itemList: ArrayList<ZalraLorGeneralItemSingle<*>>,
	private val listener: ZalraLorListener) : BottomSheetDialogFragment() {

	companion object {
		fun removeExisting(fragmentManager: FragmentManager, withListener: ZalraLorListener) {
			val tag = "ZalraLorPickerListSingleItem"
			val existing = fragmentManager.findFragmentByTag(tag)
			existing?.apply {
				withListener.onValuesEntered("ZalraLorPickerListSingleItem - Launch", "ZalraLorPickerListSingleItem found in fragment manager. " +
					"Will attempt to remove.")
				// A fragment under this tag that is some other type is only logged, not touched; a
				// matching one is dismissed if it is showing as a dialog, then removed in its own
				// transaction, and a removal exception is logged rather than rethrown.
				if (this is ZalraLorPickerListSingleItem) {
					if (showsDialog) { dismiss() }
					try {
						fragmentManager.beginTransaction().remove(this).commit()
					}
					catch (ex: Exception) {
						val exMessage = ex.localizedMessage?:ex.toString()
						withListener.onValuesEntered("ZalraLorPickerListSingleItem - Launch", "ZalraLorPickerListSingleItem removed returned " +
							"with error: $exMessage.")
					}
				}
			}?:run {
				withListener.onValuesEntered("ZalraLorPickerListSingleItem - Launch", "ZalraLorPickerListSingleItem not in fragment manager.")
			}
		}
		fun showOrCreate(fragmentManager: FragmentManager,
			usingIdentifierForThisList: String,
			theViewTitle: String,
			theButtonTitle: String,
			andItemList: ArrayList<ZalraLorGeneralItemSingle<*>>,
			withListener: ZalraLorListener) {
			val tag = "ZalraLorPickerListSingleItem"
			val existing = fragmentManager.findFragmentByTag(tag)
			existing?.apply {
				withListener.onValuesEntered("ZalraLorPickerListSingleItem - Launch", "ZalraLorPickerListSingleItem already exists in fragment " +
					"manager. Will attempt to show.")
				// An instance that is already added is left as it is, and because existing is
				// non-null no new one is created either; if show throws, a removal is tried, and
				// if that also fails both errors are only logged and no replacement is made.
				if (! this.isAdded && this is ZalraLorPickerListSingleItem) {
					try {
						show(fragmentManager, tag)
					}
					catch (ex: Exception) {
						val exMessage = ex.localizedMessage?:ex.toString()
						withListener.onValuesEntered("ZalraLorPickerListSingleItem - Launch", "ZalraLorPickerListSingleItem show returned " +
							"with error: $exMessage. Will attempt to remove.")
						try {
							fragmentManager.beginTransaction().remove(this).commit()
						}
						catch (removeEx: Exception) {
							val removeExMessage = removeEx.localizedMessage?:removeEx.toString()
							withListener.onValuesEntered("ZalraLorPickerListSingleItem - Launch", "ZalraLorPickerListSingleItem removed returned " +
								"with error: $removeExMessage. Stuck?")
						}
					}
				}
			}?:run {
				withListener.onValuesEntered("ZalraLorPickerListSingleItem - Launch", "ZalraLorPickerListSingleItem not in fragment manager.  " +
					"Will create and show.")
			}
			// A new instance is created and shown under the same tag only when no existing one
			// was found above.
			if (existing == null) {
				ZalraLorPickerListSingleItem(usingIdentifierForThisList, theViewTitle, theButtonTitle, andItemList,
					withListener).show(fragmentManager, tag)
			}
		}
	}

	/**
	 * Both are assigned in onCreateView, so onViewCreated depends on running after it.
	 */
	private lateinit var binding: ButtonListBinding
	private lateinit var viewModel: LibraryChoosePickerViewModel

	private val layoutManagerStateKey = "library-choose-picker-list-single-item-layout-manager-state"
	private lateinit var recyclerView: RecyclerView
	private var layoutManager: LinearLayoutManager?=null
	private var layoutManagerState: Parcelable?=null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		recyclerView = binding.list
		// The layout manager is built from the host activity, so it stays null when no activity is
		// attached at this point.
		activity?.let {hostActivity ->
			layoutManager = LinearLayoutManager(hostActivity).apply { orientation = RecyclerView.VERTICAL }
		}
		if (null!=layoutManagerState) {
			layoutManager!!.onRestoreInstanceState(layoutManagerState)
		}
		recyclerView.layoutManager = layoutManager
		recyclerView.itemAnimator = DefaultItemAnimator()
		recyclerView.adapter = GeneralItemGridAdapter(viewModel)
		binding.button.text = buttonTitle
		// The button only notifies the listener; the sheet does not dismiss itself here.
		binding.button.setOnClickListener { listener.onDismissed() }

		viewModel.titleLiveData().observe(viewLifecycleOwner) {binding.title.text = it}
		// Each emitted list replaces the adapter contents through submitList; a null emission
		// throws because of the non-null assertion.
		viewModel.itemsLiveData().observe(viewLifecycleOwner) {(recyclerView.adapter as GeneralItemGridAdapter).submitList(it!!)}
		viewModel.selectedItemLiveData().observe(viewLifecycleOwner) {
			// Every selection goes out with listIdentifier so a listener shared by several pickers
			// can tell which list it came from.
			listener.onItemChosen(it!!, listIdentifier)
		}

		// These run last, after the adapter and observers are in place, and push the constructor
		// values into the view model each time the view is created.
		viewModel.setListIdentifier(listIdentifier)
		viewModel.setViewTitle(viewTitle)
		viewModel.setItems(itemList)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate<ButtonListBinding>(layoutInflater,
			R.layout.library_choose_picker_list_single_item, container, true) as ButtonListBinding
		binding.lifecycleOwner = this

		// The view model is scoped to this fragment and is built by a factory that calls the
		// no-argument constructor.
		viewModel = ViewModelProvider(this, CreatorViewModelFactory { LibraryChoosePickerViewModel() }).get(LibraryChoosePickerViewModel::class.java)
		return binding.root
	}
}

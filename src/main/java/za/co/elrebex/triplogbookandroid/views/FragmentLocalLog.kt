/*
 * Shows the locally stored logs in a list and connects their view model to the tabs and the
 * toolbar held by a shared view model. onCreateView inflates the layout into the base view's group
 * and registers a delete menu. onSetupViewModel then creates the view model, binds it and starts
 * observing. Tab selection flows from the shared view model into the local one, while the
 * component list, scroll events and items flow back out to the tab layout, the toolbar and the
 * adapter. The delete action asks for confirmation before clearing all local logs.
 */
package za.co.elrebex.triplogbookandroid.views

import app.ui.library.BaseListAdapter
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
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import app.databinding2.FragmentLocalLogBinding3
import dialogs.AlertHelper
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import za.co.elrebex.triplogbookandroid.R
import adapters.LocalLogAdapter
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLocalLogViewModel

class FragmentLocalLog : FragmentBoilerplateWithRecyclerView() {
    private var _binding: FragmentLocalLogBinding3? = null
    override val fragmentTag = FragmentLocalLog::class.simpleName
    override val isRefreshEnabled = true

    private fun showDeleteDialog() {
        AlertHelper.INSTANCE.showTwoButtonAlert(
            activity,
            R.style.AlertDialogTheme,
            "Delete Local Logs?",
            "Are you sure you want to delete all local logs?",
            "YES",
            { dialog, _ ->
                dialog.dismiss()
                // Only the YES button clears the logs; if the view model is null, the dialog just
                // closes.
                this.localLogViewModel?.clearLocalLogs()
            },
            "CANCEL",
            { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Valid only between onCreateView inflating the layout and onDestroyView clearing it; any
     * access outside that window throws, and so does any access when the base view had no group to
     * inflate into.
     */
    private val binding: FragmentLocalLogBinding3
        get() {
            val binding = _binding
            return binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
        }

    /**
     * Null while the base view model is unset; a non-null view model of another type makes the
     * cast throw.
     */
    private val localLogViewModel: FragmentLocalLogViewModel?
        get() = viewModel as FragmentLocalLogViewModel?


    override fun onPreSetup() {
        super.onPreSetup()
        this.localLogViewModel?.showLoadingLogs()
    }


    override fun onSetupViewModel() {
        super.onSetupViewModel()
        // The view model is scoped to this fragment, not shared with the activity; with no
        // activity attached, baseViewModel becomes null and every localLogViewModel call below is
        // skipped.
        this.baseViewModel = activity?.let {
            ViewModelProvider(
                this, SavedStateCreatorFactory(
                    { FragmentLocalLogViewModel(it.application) },
                    this,
                    null
                )
            ).get(
                FragmentLocalLogViewModel::class.java
            )
        }
        this.setupParentViewModel()

        // Needs the binding from onCreateView, so this setup must run after the view has been
        // created.
        binding.viewModel = localLogViewModel
        localLogViewModel?.fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateUp()
        })
        // A fresh selection passes false and a reselection of the current tab passes true, so the
        // view model can tell the two apart at the same position.
        sharedViewModel?.getTabSelectedLive()?.observe(viewLifecycleOwner,
            EventObserver { tab: TabLayout.Tab ->
                localLogViewModel?.selectComponentAt(tab.position, false)
            })
        sharedViewModel?.getTabReselectedLive()?.observe(viewLifecycleOwner,
            EventObserver { tab: TabLayout.Tab ->
                localLogViewModel?.selectComponentAt(tab.position, true)
            })
        localLogViewModel?.scrollEvents?.observe(viewLifecycleOwner, EventObserver {
            sharedViewModel?.resetTopToolbarMenu(it)
        })
        // An empty component list clears the tabs and passes null in place of the pair's second
        // value rather than passing that value through.
        localLogViewModel?.getComponentSelection()?.observe(viewLifecycleOwner) {
            if (it.first.isNotEmpty()) {
                sharedViewModel?.setupTabLayout(it.first, it.second)
            } else {
                sharedViewModel?.setupTabLayout(ArrayList(), null)
            }
        }
        localLogViewModel?.getItems()?.observe(viewLifecycleOwner) {
            (recyclerView.adapter as LocalLogAdapter).submitItems(it)
        }
    }

    override fun createDefaultAdapter(): BaseListAdapter? {
        // Returns null while the view model is unset.
        return localLogViewModel?.let { LocalLogAdapter(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView: View? = null

        val helper = super.onCreateBaseView(inflater, container, savedInstanceState)

        // If the base helper gives no group, nothing is inflated and _binding stays null; true
        // attaches the layout to that group, which is why helper.root and not the binding root is
        // returned.
        helper.viewGroup?.let {
            _binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_local_log,
                it,
                true
            )
            binding.lifecycleOwner = viewLifecycleOwner
        }

        (requireActivity() as? MenuHost)?.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_delete -> {
                        this@FragmentLocalLog.showDeleteDialog()
                        return true
                    }
                }

                // Returning false for any other item lets other menu providers handle it.
                return false
            }

            // The provider is registered with viewLifecycleOwner, so the delete item is added each
            // time the view is created and removed when it is destroyed.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_local_log, menu)
            }
        }, viewLifecycleOwner)

        rootView = helper.root

        return rootView
    }

    override fun onDestroyView() {
        // Back to the checklist, which shares the host: the component tabs go with this view
        sharedViewModel?.setupTabLayout(ArrayList(), null)
        super.onDestroyView()
        // Cleared last, so code run during super.onDestroyView can still read the binding; any
        // later access throws.
        _binding = null
    }
}

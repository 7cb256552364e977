/*
 * Holds the logging dependencies layout for one row and keeps its vehicle dropdown and title text
 * in step with the screen's view model. On construction it observes the vehicle list, the chosen
 * vehicle and the caller source through the fragment's view lifecycle owner, so these updates end
 * with that view. bind then sets the view model and the dependency for the row and flushes the
 * bindings. The fragment is held weakly, and if it is already gone when the holder is built, no
 * observers are registered and only bind updates the row.
 */
package za.co.elrebex.triplogbookandroid.recyclers.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.ui.library.BaseBindingViewHolder
import app.databinding2.FragmentLoggingDependenciesBinding
import java.lang.ref.WeakReference
import app.model2.LoggingDependency
import za.co.elrebex.triplogbookandroid.communication.EnumLoggingDependenciesCallerSource
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentLoggingDependenciesViewModel

class LoggingDependencyChooseVehicleViewHolder(val binding: FragmentLoggingDependenciesBinding, val viewModel: FragmentLoggingDependenciesViewModel, fragment: WeakReference<androidx.fragment.app.Fragment>)
    : BaseBindingViewHolder(binding) {

    companion object {
        // The name the adapter reaches the factory by
        fun factory(parent: ViewGroup, viewModel: FragmentLoggingDependenciesViewModel, fragment: WeakReference<androidx.fragment.app.Fragment>): LoggingDependencyChooseVehicleViewHolder = create(parent, viewModel, fragment)

        fun create(parent: ViewGroup, viewModel: FragmentLoggingDependenciesViewModel, fragment: WeakReference<androidx.fragment.app.Fragment>): LoggingDependencyChooseVehicleViewHolder {
            val viewInflater = FragmentLoggingDependenciesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoggingDependencyChooseVehicleViewHolder(viewInflater, viewModel, fragment)
        }
    }

    init {
        val fragment = fragment.get()
        fragment?.let {
            // Each emitted list replaces the dropdown's items, and the dropdown is handed the same
            // lifecycle owner.
            viewModel.vehicles().observe(fragment.viewLifecycleOwner, {
                binding.dropdownInput.setItems(it, fragment.viewLifecycleOwner)
            })
            viewModel.selectedVehicle().observe(fragment.viewLifecycleOwner, {
                binding.dropdownInput.getTheEditTextValidated().setText(it)
            })
            viewModel.callerSource().observe(fragment.viewLifecycleOwner, {
                // A null caller source maps to an empty title, which keeps the when exhaustive
                // over both enum values plus null.
                binding.titleView.text = when (it) {
                    EnumLoggingDependenciesCallerSource.Troubleshoot -> "If your trips are not tracked and logged automatically, use this tool to determine the possible cause."
                    EnumLoggingDependenciesCallerSource.Dependencies -> "Use this tool to resolve any outstanding logging dependencies to ensure your trips are started, tracked, ended and logged automatically."
                    null -> ""
                }
            })
        }
    }

    override fun bind(viewModel: ViewModel?, baseItem: Any?, position: Int) {

        // A view model or item of another type, or null, becomes null here, which clears that
        // binding variable instead of throwing.
        binding.viewModel = viewModel as? FragmentLoggingDependenciesViewModel
        binding.dataModel = baseItem as? LoggingDependency

        binding.executePendingBindings()
    }
}

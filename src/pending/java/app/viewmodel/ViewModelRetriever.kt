/*
 * Returns the ViewModel stored under key when it is an instance of the requested class, first
 * calling onRequery if the factory is an OnRequeryFactory. Otherwise it builds one through
 * ViewModelCreator and stores it under the same key, replacing any entry of another class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.viewmodel.ViewModelCreator
import androidx.lifecycle.viewmodel.internal.ViewModelProviders
import kotlin.reflect.KClass

class ViewModelRetriever(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String = ViewModelProviders.getDefaultKey(modelClass)): ViewModel {
        val viewModel = store.get(key)
        if (modelClass.isInstance(viewModel)) {
            if (factory is OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }
        //Used to create the view model
        val creationExtras = MutableCreationExtras(extras)
        // The key is set on a copy, so the extras passed to the constructor are left unchanged
        // between calls.
        creationExtras.set(ViewModelProvider.VIEW_MODEL_KEY, key)

        return ViewModelCreator.create(factory, modelClass, creationExtras).also {
            store.put(key, it)
        }
    }
}

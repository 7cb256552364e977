package app.viewmodel

import androidx.lifecycle.w_2.c_2
import androidx.lifecycle.w_2.e_2
import t0.u_2
import t0.w_2
import app.viewmodel.a_2
import app.viewmodel.d_2
import app.viewmodel.h_2
import w0.g_2
import kotlin.reflect.KClass

class ViewModelRetriever(
    private val store: w_2,
    private val factory: c_2,
    private val extras: a_2
) {
    fun <T : u_2> getViewModel(modelClass: KClass<T>, key: String = g_2.a.e(modelClass)): u_2 {
        val viewModel = store.b(key)
        // An instance stored under this key that is of another class counts as a miss: a new model
        // is created and replaces it in store.
        if (modelClass.isInstance(viewModel)) {
            if (factory is e_2) {
                factory.d(viewModel!!)
            }
            return viewModel as T
        }
        //Used to create the view model
        val creationExtras = d_2(extras)
        creationExtras.c(g_2.a_2.a, key)

        return h_2.a(factory, modelClass, creationExtras).also {
            store.d(key, it)
        }
    }
}

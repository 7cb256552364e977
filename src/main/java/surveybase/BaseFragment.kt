package surveybase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the survey screens: each builds its content view, names its main layout and says
 * whether its Next button may be used.
 */
abstract class BaseFragment : Fragment() {

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    open fun isNextEnabled(): Boolean = true

    open fun getMainLayout(): ViewGroup? = view as? ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container, savedInstanceState)
}

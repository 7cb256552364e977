/*
 * Shows web content driven by webview.WebViewModel, which emits either a URL or raw HTML as
 * events, and the fragment loads each one into its WebView. Load failures are caught and passed
 * back to the view model through reportError. Leaving the screen by back navigation or by a done
 * event first calls closeWithResult on the shared CommunicationFragmentGeneralWeb instance. The
 * WebView settings are fixed in onCreateView, and startLoading is requested in onPreSetup after
 * the view exists.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.FragmentWebViewBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import webview.WebViewModel as GeneralWebViewModel
import za.co.elrebex.triplogbookandroid.communication.CommunicationFragmentGeneralWeb

class FragmentGeneralWeb : FragmentBoilerplate() {

    private val tag = FragmentGeneralWeb::class.simpleName

    private var _binding: FragmentWebViewBinding? = null

    private val binding: FragmentWebViewBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    private val webViewModel: GeneralWebViewModel?
        get() = viewModel as GeneralWebViewModel?

    private var communication = CommunicationFragmentGeneralWeb.instance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreSetup()
    }

    /**
     * The result is sent before the base back handling runs.
     */
    override fun onBackNavigation() {
        communication.closeWithResult()
        super.onBackNavigation()
    }

    override fun onPreSetup() {
        super.onPreSetup()

        // Does nothing while viewModel is still null.
        webViewModel?.startLoading()
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        setViewModel(activity?.let {
            ViewModelProvider(this, SavedStateCreatorFactory({GeneralWebViewModel(it.application)}, this, null)).get(
                GeneralWebViewModel::class.java
            )
        })

        setupParentViewModel()

        binding.model = webViewModel

        webViewModel?.run {
            fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
                communication.closeWithResult()
                // The qualified receiver calls the fragment's navigation, not a member of the view
                // model inside this run block.
                this@FragmentGeneralWeb.findNavController().navigateUp()
            })

            urlLiveData?.observe(viewLifecycleOwner, EventObserver {
                loadUrl(it)
            })

            htmlLiveData?.observe(viewLifecycleOwner, EventObserver {
                loadHtml(it)
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.createViewHierarchy(inflater, container, savedInstanceState)
        _binding = FragmentWebViewBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner

        // A static switch that affects every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        binding.webView.settings.loadsImagesAutomatically = true

        binding.webView.settings.setSupportZoom(true)

        // Draws the scrollbars over the content inside the padding, so they take no layout space.
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun loadUrl(url: String) {
        // The binding getter throws IllegalStateException if the view is already destroyed; that
        // failure is caught and reported like any load error.
        try {
            binding.webView.loadUrl(url)
        } catch (e: Exception) {
            webViewModel?.reportError(e)
        }
    }

    private fun loadHtml(html: String) {
        try {
            // With a null base URL and a null history URL, the HTML loads as UTF-8 text/html with
            // no origin for relative links.
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } catch (e: Exception) {
            webViewModel?.reportError(e)
        }
    }
}

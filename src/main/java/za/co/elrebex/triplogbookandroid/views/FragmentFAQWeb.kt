/*
 * Shows an FAQ page in a WebView, taking the page title and URL from the navigation arguments and
 * logging the visit through FragmentFAQWebViewModel. The page loads once the view exists:
 * onViewCreated calls onPreSetup, which sets up the WebView client and settings and then loads the
 * URL. A done event from the view model steps back through the WebView history and leaves the
 * screen only when there is none. The binding lives from onCreateView to onDestroyView, and most
 * calls go through the nullable _binding, so they do nothing once the view is gone.
 */
package za.co.elrebex.triplogbookandroid.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding2.FaqWebBaseBinding
import app.event.EventObserver
import app.util.SavedStateCreatorFactory
import za.co.elrebex.triplogbookandroid.viewmodels.FragmentFAQWebViewModel

class FragmentFAQWeb : FragmentBoilerplate() {

    private val tag = FragmentFAQWeb::class.simpleName

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view after its
     * view is destroyed.
     */
    private var _binding: FaqWebBaseBinding? = null

    /**
     * Throws IllegalStateException outside that window; the rest of this class mostly uses
     * _binding? so late calls are skipped instead.
     */
    private val binding: FaqWebBaseBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Null until setViewModel stores a view model; a view model of another type makes this cast
     * throw ClassCastException.
     */
    private val faqWebViewModel: FragmentFAQWebViewModel?
        get() = viewModel as FragmentFAQWebViewModel?

    private var url: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreSetup()
    }

    override fun onPreSetup() {
        super.onPreSetup()

        val args = arguments

        var title: String? = null

        // Without arguments, title and url stay null, so nothing is logged and nothing is loaded.
        if (args != null) {
            val safeArgs = FAQWebFragmentArgs.fromBundle(args)

            safeArgs.let {
                title = it.passedInTitle
                url = it.passedInURLString
            }
        }

        // Logging needs only the title; a missing URL is logged as the literal text "null".
        if (title != null) {
            faqWebViewModel?.logBrowsedUrl(title!!, url ?: "null")
        }

        // A static switch, so it turns off contents debugging for every WebView in the process,
        // not just this one.
        WebView.setWebContentsDebuggingEnabled(false)

        // The client is set before loadUrl below, so its callbacks also fire for the first load.
        _binding?.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs whenever a load finishes, including after an error, so the spinner never
                // stays up.
                _binding?.progressBar?.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?)
            {
                // Shows the error's description as a short toast, skipped when the fragment is not
                // attached to an activity.
                error?.run {
                    activity?.let { Toast.makeText(it, description, Toast.LENGTH_SHORT).show() }
                }
            }
        }

        _binding?.webView?.settings?.run {
            this.loadsImagesAutomatically = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            domStorageEnabled = true
            useWideViewPort = true
        }

        // With a null URL the WebView stays empty and the progress bar keeps showing.
        url?.run {
            _binding?.webView?.loadUrl(this)
        }
    }

    override fun onSetupViewModel() {
        super.onSetupViewModel()

        // The provider is scoped to this fragment, so the factory builds a view model only when
        // none exists yet; with no activity a null view model is set.
        setViewModel(activity?.let {
            ViewModelProvider(this, SavedStateCreatorFactory({FragmentFAQWebViewModel(it.application)}, this, null)).get(
                FragmentFAQWebViewModel::class.java
            )
        })

        setupParentViewModel()

        _binding?.viewModel = faqWebViewModel

        faqWebViewModel?.run {

            fragmentDoneLive?.observe(viewLifecycleOwner, EventObserver {
                // Go back inside the web view first, leave the screen only when there is no history
                _binding?.run {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without the container, so the root view is not attached here.
        super.onCreateBaseView(inflater, container, savedInstanceState)
        _binding = FaqWebBaseBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

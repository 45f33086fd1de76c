/*
 * Hosts a WebView screen that opens a shop page chosen from fragment arguments, signing in through
 * the shop's app-login route when a stored user exists. onViewCreated sets the title and WebView
 * settings, installs the page client, the window-opening chrome client and an analytics JavaScript
 * bridge, then calls resolveAndLoad, which builds the target URL and hands it to loadUrl. loadUrl
 * shows progress; PageWebViewClient hides it and reveals the WebView when a page finishes, and
 * sends non-http(s) links to openExternalUrl. onDestroyView disposes the pending load, destroys
 * the WebView and reapplies the app locale to application resources.
 */
package app.di.providers

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics2.AnalyticsBridge
import app.di.providers.FragmentArguments.NullableArgumentDelegate
import app.di.providers.FragmentArguments.RequiredArgumentDelegate
import app.di.providers.BindingFragment2 as BindingFragment
import app.presentation.view.WebContentBinding
import app.remoteconfig.LanguageManager
import app.remoteconfig.UiHelper
import app.repository.AccountRepository
import app.util.ErrorLogConsumer
import app.util.hide
import app.util.logErrorsNoResult
import app.util.show
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

open class AppScreenHost : BindingFragment<WebContentBinding>() {

    /**
     * Holds the user lookup started by loadUrl; it is disposed in onDestroyView before the WebView
     * is destroyed, so its callbacks stop touching the binding.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Required, but used only when the title argument is null or blank.
     */
    open var titleResId by RequiredArgumentDelegate<Int>()
    private var title by NullableArgumentDelegate<String>()
    open var pathResId by NullableArgumentDelegate<Int>()
    private var path by NullableArgumentDelegate<String>()
    open var fullUrl by NullableArgumentDelegate<String>()

    private val analyticsHelper: AnalyticsManager by inject()
    private val sessionManager: AccountRepository by inject()
    private val localeHelper: LanguageManager by inject()
    private val shopUrl: String by inject()

    override val analyticsScreen: AnalyticsScreen? = null

    final override val layoutId: Int = R.layout.fragment_web_page

    final override fun createBinding(view: View) = WebContentBinding.bind(view)

    /**
     * Always returns true: it steps back in the WebView's history when possible, otherwise pops
     * this fragment off the parent's back stack.
     */
    override fun onBackPressed(): Boolean =
        when {
            binding.webView.canGoBack() -> binding.webView.goBack().let { true }
            else -> parentFragmentManager.popBackStack().let { true }
        }

    final override fun onDestroyView() {
        loadDisposable?.dispose()
        binding.webView.destroy()

        // Reapplies the locale from LanguageManager to the application-level resources once the
        // WebView is torn down.
        val resources = requireContext().applicationContext.resources
        val configuration = resources.configuration
        localeHelper.applyLocale(configuration)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)

        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or blank title argument falls back to the string resource in titleResId.
        setTitleText(title.takeUnless(String?::isNullOrBlank) ?: getString(titleResId))
        showToolbarTitle()
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        with(binding.webView.settings) {
            // Enable Javascript
            javaScriptEnabled = true
            // Enables local storage
            domStorageEnabled = true
            // Automatically open a window without a user's interaction
            javaScriptCanOpenWindowsAutomatically = true
            // Enable zoom-out
            useWideViewPort = true
            loadWithOverviewMode = true
            // Together with javaScriptCanOpenWindowsAutomatically, this routes window.open to
            // onCreateWindow below instead of loading in the same view.
            setSupportMultipleWindows(true)
        }

        // 0 is a fully transparent colour.
        binding.webView.setBackgroundColor(0)
        binding.webView.webViewClient = createWebViewClient()

        // For window.open, a throwaway WebView is handed back through the WebViewTransport
        // message, and the first URL it would load goes to openExternalUrl instead, so new windows
        // leave this screen.
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?,
            ): Boolean {
                // Create a dummy WebView
                val dummyWebView = WebView(context)
                // Set a dummy WebViewClient to this dummy WebView
                dummyWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String,
                    ): Boolean {
                        // Open the URL requested by a 'window.open' call
                        openExternalUrl(url)
                        // true keeps the dummy view from loading the URL itself.
                        return true
                    }
                }
                // This is how you can pass the dummy WebView back to the main
                // WebView
                val transport =
                    resultMsg?.obj
                        .takeIf { it is WebView.WebViewTransport }
                        as? WebView.WebViewTransport
                // If resultMsg is null or carries no transport, no view is attached, yet true is
                // still returned.
                transport?.webView = dummyWebView
                resultMsg?.sendToTarget()
                return true
            }
        }
        // Exposes AnalyticsBridge to page scripts as the global object segment_webview.
        binding.webView.addJavascriptInterface(
            AnalyticsBridge(binding.webView.context, analyticsHelper),
            "segment_webview",
        )
        resolveAndLoad()
    }

    open fun createWebViewClient(): WebViewClient = PageWebViewClient()

    open fun loadUrl(pageUrl: String) {
        val headers =
            mutableMapOf(
                "Accept-Language" to sessionManager.getLanguage().code,
                "Request-Source" to "ANDROID_APP",
            )

        // A caller-supplied full URL is loaded directly, skipping the login redirect; only URLs
        // built from shop paths go through login.
        if (fullUrl != null) {
            binding.webView.loadUrl(pageUrl, headers)
            return
        }

        // The lookup runs on the io scheduler while its callbacks run on the main thread, because
        // they touch the WebView.
        loadDisposable =
            sessionManager
                .currentUser
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ErrorLogConsumer)
                .doOnSubscribe { showProgress() }
                .doOnSuccess { user: User ->
                    val jwt = user.jwtToken
                    // The shop_token claim is read from the stored JWT; a blank, missing or
                    // undecodable token is logged at debug level and becomes null.
                    val token: String? =
                        if (jwt != null && !jwt.isBlank()) {
                            try {
                                JWT(jwt).getClaim("shop_token").asString()
                            } catch (e: DecodeException) {
                                Timber.d(e)
                                null
                            }
                        } else {
                            Timber.d(IllegalArgumentException("Jwt token can't be null"))
                            null
                        }

                    // Produces "$shopUrl/app-login/?token=<claim>&redirect=<pageUrl>", with the
                    // URI builder percent-encoding both values.
                    val loginUrl =
                        Uri.parse("$shopUrl/app-login/")
                            .buildUpon()
                            .appendQueryParameter(QUERY_PARAM_TOKEN, token)
                            .appendQueryParameter(QUERY_PARAM_REDIRECT, pageUrl)
                            .build()
                    binding.webView.loadUrl(loginUrl.toString(), headers)
                }
                .isEmpty
                .doOnSuccess { isEmpty ->
                    if (isEmpty) {
                        // When the user lookup completes with no user, the page loads without the
                        // login step; lookup errors are only logged, through doOnError and
                        // logErrorsNoResult.
                        binding.webView.loadUrl(pageUrl, headers)
                    }
                }.logErrorsNoResult()
    }

    /** The shop's base URL, which the pages here are resolved against. */
    fun provideBaseUrl(): String = shopUrl

    open fun resolveAndLoad() {
        val baseUrl = "$shopUrl"
        // Precedence is fullUrl, then pathResId, then path, then the bare base URL; all but
        // fullUrl get app=android. The path is appended to shopUrl with no separator added, e.g.
        // path "cart?x=1" gives shopUrl + "cart?x=1&app=android".
        val targetUrl =
            when {
                fullUrl != null -> requireNotNull(fullUrl)
                pathResId != null -> baseUrl + appendAppParam(getString(requireNotNull(pathResId)))
                path != null -> baseUrl + appendAppParam(path)
                else -> baseUrl + "?app=android"
            }
        loadUrl(targetUrl)
    }

    /**
     * Progress is shown by revealing the errorState layout's root view; hideProgress hides that
     * same view again.
     */
    fun showProgress() =
        with(binding.errorState.root) {
            show()
        }

    fun hideProgress() =
        with(binding.errorState.root) {
            hide()
        }

    /**
     * Open so subclasses can route external links differently; the warning callback given to
     * UiHelper.openUrl is Timber.e.
     */
    open fun openExternalUrl(pageUrl: String?) {
        UiHelper.openUrl(context, pageUrl, showNotOpenWarningFunc = Timber::e)
    }

    /** Opens [pageUrl] in the browser app; screens that open custom tabs fall back to it. */
    fun openInBrowser(pageUrl: String?) {
        // Same call as openExternalUrl, but not overridable, so subclass routing does not apply
        // here.
        UiHelper.openUrl(context, pageUrl, showNotOpenWarningFunc = Timber::e)
    }

    companion object {
        private const val QUERY_PARAM_TOKEN = "token"
        private const val QUERY_PARAM_REDIRECT = "redirect"

        /**
         * Picks "&" when the URL already has a query, else "?": "a/b" gives "a/b?app=android",
         * "a?x=1" gives "a?x=1&app=android"; a null input yields "null?app=android" through the
         * string template.
         */
        fun appendAppParam(pageUrl: String?): String {
            val query = if (pageUrl.orEmpty().contains("?")) "&app=android" else "?app=android"
            return "$pageUrl$query"
        }
    }

    /**
     * Both shouldOverrideUrlLoading overloads, the String one for older platform versions and the
     * request one for newer, feed handleUrl.
     */
    open inner class PageWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
        ): Boolean = handleUrl(url)

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean = handleUrl(request.url.toString())

        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            // Any finished page load ends the progress state and makes the WebView visible.
            hideProgress()
            binding.webView.show()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            // Both error callbacks funnel into logReceivedError with the same four values.
            logReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            logReceivedError(view, errorCode, description, failingUrl)
        }

        fun logReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String,
            failingUrl: String?,
        ) {
            // Only ERROR_UNSUPPORTED_SCHEME is logged; every other error code is ignored.
            when (errorCode) {
                ERROR_UNSUPPORTED_SCHEME -> {
                    Timber.d(IllegalStateException("Unsupported scheme for intent url: $failingUrl"))
                }
            }
        }

        /**
         * Returns false to let the WebView load the URL itself and true when it was handled
         * outside. http and https URLs and base64 SVG data URLs stay in the view; anything else,
         * including null or empty, goes to openExternalUrl, e.g. "tel:123" opens externally and
         * returns true.
         */
        open fun handleUrl(url: String?): Boolean {
            if (URLUtil.isNetworkUrl(url)) return false

            // base64 encoded svg images uses data protocol, but should be
            // handled in web view
            if (url.isNullOrEmpty() || url.startsWith("data:image/svg+xml;base64").not()) {
                openExternalUrl(url)
                return true
            }
            return false
        }
    }
}

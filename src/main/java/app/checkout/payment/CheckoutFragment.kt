/*
 * Shows checkout step 2 in a web view and turns its navigations into a payment result sent back
 * through the root router. The inner web view client checks each URL. Payment provider prefixes
 * open outside the app and flag a reload for the user's return. "/cart" ends with success and
 * "step=1" ends with cancel. "step=3" only marks the payment finished, so a later back press
 * reports success. A custom tabs service is bound once the view exists, and its session is used
 * for external pages.
 */
package app.checkout.payment

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation4.RootRouter
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.UiHelper
import app.di.providers.ScreenActionProvider
import app.di.providers.WebPageFragment
import checkout.CheckoutComponent
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import reactive.observe
import reactive.requestValue
import timber.log.Timber
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Webview-based screen that loads checkout step 2 to pay the order.
 */
open class CheckoutFragment : WebPageFragment() {
    /**
     * Set when a payment page is handed off; onResume reloads the web view once and clears it.
     */
    private var reloadOnResume = false
    /**
     * Filled from remote config once the value arrives; until then only PAYMENT_HOSTS open outside
     * the app.
     */
    var allowMollieUrls = false
    /**
     * Becomes true when a URL containing "step=3" is seen; back then reports success instead of
     * cancel.
     */
    private var paymentFinished = false
    private var customTabsService: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsBound = false
    lateinit var mainRouter: RootRouter
    lateinit var remoteConfigManager: RemoteConfigProvider

    private val pathRes = R.string.checkout_step2_path
    /**
     * Its value is cast to CheckoutComponent to inject this fragment.
     */
    private val lazyTracker = lazy(ScreenActionProvider(this, 6))

    /**
     * On connect, keeps the client, warms it up and opens a session for openExternalUrl; on
     * disconnect both are cleared, so later tabs get a null session.
     */
    private val customTabsConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            customTabsService = client
            client.warmup(0L)
            customTabsSession = client.newSession(null)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            customTabsService = null
            customTabsSession = null
        }
    }

    override var titleResId = R.string.checkout_title

    override var pathResId: Int? = pathRes

    override val analyticsScreen = AnalyticsScreen.CheckoutStep2

    /**
     * Closes the screen in every case and always returns true; the result is OK only after step 3
     * was reached.
     */
    override fun isBackAllowed(): Boolean {
        if (paymentFinished) finishWithSuccess() else finishWithCancel()
        return true
    }

    /**
     * Injection runs first because mainRouter and remoteConfigManager are lateinit and would throw
     * if read before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (lazyTracker.value as CheckoutComponent).inject(this)
        super.onViewCreated(view, savedInstanceState)
        toolbar?.setNavigationOnClickListener(BackClickListener(this))
        remoteConfigManager.isBrandsEnabled().requestValue().observe({
            allowMollieUrls = it
        })
        // Binds only if no client is held yet; when getPackageName finds no custom tabs package it
        // returns null and nothing is bound.
        if (customTabsService == null) {
            val packageName = CustomTabsClient.getPackageName(context, null)
            if (packageName != null) {
                customTabsBound = CustomTabsClient.bindCustomTabsService(
                    context,
                    packageName,
                    customTabsConnection
                )
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            view?.findViewById<WebView>(R.id.webView)?.reload()
            reloadOnResume = false
        }
    }

    override fun onDestroy() {
        if (customTabsBound) {
            context?.unbindService(customTabsConnection)
            customTabsBound = false
            customTabsService = null
            customTabsSession = null
        }
        super.onDestroy()
    }

    override fun createWebViewClient(): WebViewClient = CheckoutWebViewClient()

    /**
     * A null URL is logged and ignored; otherwise it opens in a custom tab with the current,
     * possibly null, session and a lambda that calls openInBrowser.
     */
    override fun openExternalUrl(url: String?) {
        if (url == null) {
            Timber.e(IllegalArgumentException("Url can't be null"))
            return
        }

        UiHelper.openInCustomTab(
            context,
            Uri.parse(url),
            customTabsSession,
            null
        ) { openInBrowser(url) }
    }

    /**
     * Pops the screen, then sends RESULT_OK under "CHECKOUT_PAYMENT_RESULT"; finishWithCancel does
     * the same with RESULT_CANCELED.
     */
    private fun finishWithSuccess() {
        with(mainRouter) {
            back()
            sendResult(Activity.RESULT_OK, "CHECKOUT_PAYMENT_RESULT")
        }
    }

    private fun finishWithCancel() {
        with(mainRouter) {
            back()
            sendResult(Activity.RESULT_CANCELED, "CHECKOUT_PAYMENT_RESULT")
        }
    }

    private inner class CheckoutWebViewClient : PageWebViewClient() {
        override fun handleUrl(url: String?): Boolean {
            PAYMENT_HOSTS.firstOrNull { url?.startsWith(it) == true }?.let {
                // Reload the page when the user comes back from the payment provider
                reloadOnResume = true
                openExternalUrl(url)
                return true
            }

            // Mollie and iDEAL prefixes leave the app only when remote config enabled them.
            if (allowMollieUrls) {
                IDEAL_URLS.firstOrNull { url?.startsWith(it) == true }?.let {
                    // Reload the page when the user comes back from the payment provider
                    reloadOnResume = true
                    openExternalUrl(url)
                    return true
                }
            }

            if (url?.contains("/cart") == true) {
                finishWithSuccess()
                return true
            }

            if (url?.contains("step=1") == true) {
                finishWithCancel()
                return true
            }

            if (url?.contains("step=3") == true) {
                paymentFinished = true
                return false
            }

            return super.handleUrl(url)
        }

        /**
         * Repeats the "/cart", "step=1" and "step=3" checks for each history update, so URLs
         * reported only this way also end the screen.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            if (url?.contains("/cart") == true) {
                finishWithSuccess()
            } else if (url?.contains("step=1") == true) {
                finishWithCancel()
            } else if (url?.contains("step=3") == true) {
                paymentFinished = true
            }
        }
    }

    companion object {
        /**
         * Matched with startsWith, so any path under these prefixes always opens outside the app.
         */
        private val PAYMENT_HOSTS = arrayListOf(
            "https://payment-eu.klarna.com",
            "https://ideal.knab.nl"
        )

        private val IDEAL_URLS = listOf(
            "https://pay.ideal.nl",
            "https://www.mollie.com/checkout/select-issuer/ideal/"
        )
    }
}

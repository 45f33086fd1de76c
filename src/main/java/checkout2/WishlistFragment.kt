/*
 * Base checkout web page that injects its dependencies, loads the checkout path and sends back
 * presses and toolbar navigation through mainRouter with a CHECKOUT_RESULT. Its WebViewClient
 * opens URLs that start with the listed prefixes in a Custom Tab instead of the WebView. It also
 * marks the page for a reload on the next onResume. A Custom Tabs service is bound in
 * onViewCreated, warmed up and given a session, and unbound in onDestroy. When the visited history
 * reaches a URL containing "/cart", the fragment leaves through the same back handling.
 */
package checkout2

import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.di.providers.WebPageFragment
import app.log.AppLogger
import app.navigation4.RootRouter
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.UiHelper
import reactive.requestValue as filterSuccess
import reactive.observe as subscribeWithLogE
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import cart.feature.CartComponentApi
import app.bridge.CartProvider
import cart.feature.CartComponentApi.CartComponentProvider
import com.dratero.shop.R
import javax.inject.Inject

open class WishlistFragment : WebPageFragment() {

    companion object {
        /**
         * Prefixes opened in a Custom Tab only while idealRedirectsEnabled is true.
         */
        private val idealUrls = listOf(
            "https://pay.ideal.nl",
            "https://www.mollie.com/checkout/select-issuer/ideal/"
        )
        /**
         * Prefixes opened in a Custom Tab regardless of remote config.
         */
        private val klarnaHosts = arrayListOf(
            "https://payment-eu.klarna.com",
            "https://ideal.knab.nl"
        )
    }

    @Inject
    lateinit var remoteConfigManager: RemoteConfigProvider

    /**
     * Set whenever a URL is handed to a Custom Tab; cleared after the reload in onResume.
     */
    private var reloadOnResume = false
    /**
     * Stays false until the remote config result arrives, so matching idealUrls load in the
     * WebView until then.
     */
    private var idealRedirectsEnabled = false
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    /**
     * True only when bindCustomTabsService succeeded, so onDestroy unbinds only a service that was
     * bound.
     */
    private var customTabsBound = false

    @Inject
    lateinit var mainRouter: RootRouter

    override var pathResId: Int? = R.string.checkout_path

    final override var titleResId: Int = R.string.checkout_title

    private val cartApi: CartComponentApi by lazy {
        CartComponentProvider.getComponent((requireContext().applicationContext as CartProvider).getCart()!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cartApi.injectView(this)
        super.onViewCreated(view, savedInstanceState)
        // The toolbar navigation icon runs the same back handling as the system back press.
        toolbar?.let {
            it.setNavigationOnClickListener {
                handleBackPress()
            }
        }

        // The isBrandsEnabled value decides whether idealUrls prefixes are redirected.
        remoteConfigManager.isBrandsEnabled()
            .filterSuccess()
            .subscribeWithLogE({ isEnabled ->
                idealRedirectsEnabled = isEnabled
            })

        if (customTabsClient == null) {
            // No binding is attempted when a client is already held or no Custom Tabs package is
            // found.
            CustomTabsClient.getPackageName(context, null)?.let {
                customTabsBound = CustomTabsClient.bindCustomTabsService(context, it, serviceConnection)
            }
        }
    }

    override fun onDestroy() {
        if (customTabsBound) {
            // Client and session are cleared too, so a later onViewCreated binds again.
            context?.unbindService(serviceConnection)
            customTabsBound = false
            customTabsClient = null
            customTabsSession = null
        }
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            view?.let {
                // Reloads the page after a return from a Custom Tab; the flag is reset even if no
                // WebView is found.
                it.findViewById<WebView>(R.id.webView)?.reload()
            }
            reloadOnResume = false
        }
    }

    final override fun createWebViewClient(): WebViewClient {
        return CheckoutWebViewClient()
    }

    override fun onBackPressed(): Boolean = handleBackPress()

    open fun handleBackPress(): Boolean {
        mainRouter.back()
        mainRouter.sendResult(true, "CHECKOUT_RESULT")
        return true
    }

    /**
     * Keeps client and session in step with the service: disconnection clears both, and connection
     * warms up the browser and opens the session that openExternalUrl passes on.
     */
    private val serviceConnection = object : CustomTabsServiceConnection() {
        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
            customTabsSession = null
        }

        override fun onCustomTabsServiceConnected(
            name: ComponentName,
            client: CustomTabsClient
        ) {
            customTabsClient = client
            client.warmup(0L)
            customTabsSession = client.newSession(null)
        }
    }

    inner class CheckoutWebViewClient : PageWebViewClient() {

        override fun handleUrl(url: String?): Boolean {
            // A match on klarnaHosts returns true without reaching super.handleUrl.
            klarnaHosts.find { castUrl ->
                url?.startsWith(castUrl) == true
            }?.let {
                reloadOnResume = true
                openExternalUrl(url)
                return true
            }

            if (idealRedirectsEnabled) {
                idealUrls.forEach { idealUrl ->
                    if (url?.startsWith(idealUrl) == true) {
                        reloadOnResume = true
                        openExternalUrl(url)
                        return true
                    }
                }
            }

            // URLs matching no prefix get the base class handling.
            return super.handleUrl(url)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            // Any URL containing "/cart", e.g. ".../cart/items", triggers back handling, which
            // leaves the checkout.
            if (url?.contains("/cart") == true) {
                handleBackPress()
            }
        }
    }

    final override fun openExternalUrl(url: String?) {
        if (url == null) {
            // A null URL is logged at debug level and otherwise ignored.
            AppLogger.d(IllegalArgumentException("Url can't be null"))
            return
        }
        // customTabsSession is still null if the service has not connected yet; it is passed on as
        // is.
        UiHelper.openInCustomTab(
            context,
            Uri.parse(url),
            customTabsSession,
            null,
            CheckoutRedirectCallback(this, url)
        )
    }
}

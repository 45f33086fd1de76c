/*
 * Checkout web page that loads a checkout URL built from two required fragment arguments. On back
 * it navigates through the injected globalRouter and reports a CHECKOUT_RESULT of true. All other
 * web behaviour comes from WishlistFragment.
 */
package checkout2

import android.net.Uri
import android.os.Bundle
import android.view.View
import dev.chrisbanes.insetter.Insetter as ViewBuilder
import app.di.providers.FragmentArguments
import app.navigation4.ScreenRouter
import cart.feature.CartComponentApi
import app.bridge.CartProvider
import cart.feature.CartComponentApi.CartComponentProvider
import javax.inject.Inject

class PaymentStepFragment : WishlistFragment() {

    companion object

    /**
     * Both values are read through a required-argument delegate, so they must be in the arguments
     * before resolveAndLoad runs.
     */
    var paymentId: String by FragmentArguments.RequiredArgumentDelegate()
    var step: String by FragmentArguments.RequiredArgumentDelegate()

    @Inject
    lateinit var globalRouter: ScreenRouter

    private val baseUrl: String by lazy {
        provideBaseUrl()
    }

    private val bannerManager: CartComponentApi by lazy {
        // Fails with a cast or null-pointer error if the application context is not a CartProvider
        // or has no cart.
        CartComponentProvider.getComponent((requireContext().applicationContext as CartProvider).getCart()!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before super.onViewCreated so the injected fields are set before the base
        // setup runs.
        bannerManager.injectBanner(this)
        super.onViewCreated(view, savedInstanceState)
        // Padding for the status, navigation and caption bars (inset types 7) on all four sides (15).
        ViewBuilder.builder().padding(7, 15).applyToView(view)

    }

    override fun resolveAndLoad() {
        val uri = Uri.parse(baseUrl)
        val finalUrl = uri.buildUpon()
            .appendPath("checkout")
            .appendQueryParameter("payment_id", paymentId)
            .appendQueryParameter("step", step)
            .appendQueryParameter("app", "android")
            .build()
            .toString()

        loadUrl(finalUrl)
    }

    override fun handleBackPress(): Boolean {
        // Navigates back first, then posts the result; always returns true so the press counts as
        // handled.
        globalRouter.back()
        globalRouter.sendResult(true, "CHECKOUT_RESULT")
        return true
    }
}

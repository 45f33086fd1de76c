/*
 * Checkout web page that loads whatever URL is held in currentUrl instead of a path resource. On
 * back it walks the WebView history first and only pops itself off the parent fragment manager
 * when there is no page to go back to.
 */
package checkout2

import android.os.Bundle
import android.view.View
import dev.chrisbanes.insetter.Insetter as ViewBuilder

class ShopCheckoutFragment : WishlistFragment() {

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    /**
     * Both setters ignore writes, so readers always get a null path and the current value of
     * currentUrl as the full URL.
     */
    override var pathResId: Int?
        get() = null
        set(_) {}

    override var fullUrl: String?
        get() = currentUrl
        set(_) {}

    /**
     * Empty until a caller assigns it.
     */
    var currentUrl: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Padding for the status, navigation and caption bars (inset types 7) on all four sides (15).
        ViewBuilder.builder().padding(7, 15).applyToView(view)

    }

    override fun handleBackPress(): Boolean {
        // Returns true in both branches, so the press is always reported as handled.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            parentFragmentManager.popBackStack()
        }
        return true
    }
}

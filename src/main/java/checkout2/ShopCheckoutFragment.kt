package checkout2

import android.os.Bundle
import android.view.View
import app.data.ViewBuilder
import app.data.ViewConfig

class ShopCheckoutFragment : WishlistFragment() {

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    /**
     * Replaces the parent's checkout path with null.
     */
    override val pathResId: Int?
        get() = null

    override fun getFullUrl(): String {
        // Returns currentUrl, which starts as an empty string.
        return currentUrl
    }

    var currentUrl: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewBuilder.Builder().apply {
            primary = ViewConfig().apply {
                setSize(7, 15)
            }
            secondary = ViewConfig()
            items = arrayListOf()
        }.build(view)

    }

    override fun handleBackPress(): Boolean {
        // Steps back through WebView history first. Only when none is left does it leave through
        // the fragment manager.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            parentFragmentManager.O()
        }
        return true
    }
}

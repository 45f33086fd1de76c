package checkout2

/**
 * Fallback of the checkout's external links when no custom tab can open them: the page opens in
 * the browser.
 */
class CheckoutRedirectCallback(
    private val fragment: WishlistFragment,
    private val url: String,
) : () -> Unit {
    override fun invoke() = fragment.openInBrowser(url)
}

package cart.feature

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.navigation7.FragmentFactory
import checkout2.ShopCheckoutFragment

/**
 * Opens [url] in the checkout web page; each call yields a fresh fragment loading that URL.
 */
class UrlFragmentFactory(val url: String) : FragmentFactory {
    override fun create(it: AndroidFragmentFactory): Any = ShopCheckoutFragment().apply { currentUrl = url }
}

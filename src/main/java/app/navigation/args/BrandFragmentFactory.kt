/*
 * Builds a BrandFragment from screen arguments, using their shop type as its gender; brand
 * deep-link arguments also give it their query, reached through a smart cast, as search query.
 */
package app.navigation.args

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import app.navigation7.FragmentFactory

class BrandFragmentFactory(private val screenArgs: ScreenArgs) : FragmentFactory {

    override fun create(loader: AndroidFragmentFactory) = BrandFragment().apply {
        this.screenArgs = this@BrandFragmentFactory.screenArgs
        this.genderType = this@BrandFragmentFactory.screenArgs.shopType

        if (this@BrandFragmentFactory.screenArgs is ScreenArgs.BrandDeepLinkArgs) {
            this.searchQuery = this@BrandFragmentFactory.screenArgs.query
        }
    }
}

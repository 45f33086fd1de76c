/*
 * Builds a new ProductSizesFragment on each call and hands it the product sizes screen args.
 */
package app.navigation.args

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.catalog.sizes.ProductSizesFragment
import app.navigation7.FragmentFactory

class HolderFragmentFactory(private val screenArgs: ProductSizesScreenArgs) : FragmentFactory {

    override fun create(loader: AndroidFragmentFactory) =
        ProductSizesFragment().apply {
            this.screenArgs = this@HolderFragmentFactory.screenArgs
        }
}

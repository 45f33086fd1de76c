package app.navigation.args

import androidx.fragment.app.FragmentFactory as y_2
import app.catalog.sizes.ProductSizesFragment
import app.navigation7.FragmentFactory

/**
 * Hands the size arguments to ProductSizesFragment as they are.
 */
class HolderFragmentFactory(private val screenArgs: ProductSizesScreenArgs) : FragmentFactory {

    override fun create(loader: y_2) =
        ProductSizesFragment().apply {
            this.screenArgs = this@HolderFragmentFactory.screenArgs
        }
}

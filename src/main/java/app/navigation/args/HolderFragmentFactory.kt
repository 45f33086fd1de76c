package app.navigation.args

import androidx.fragment.app.y_2
import app.catalog.sizes.ProductSizesFragment
import screens.FragmentFactory

/**
 * Hands the size arguments to ProductSizesFragment as they are.
 */
class HolderFragmentFactory(private val screenArgs: ProductSizesScreenArgs) : FragmentFactory {

    override fun instantiate(loader: y_2) =
        ProductSizesFragment().apply {
            this.screenArgs = this@HolderFragmentFactory.screenArgs
        }
}

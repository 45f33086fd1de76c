package productargs

import androidx.fragment.app.FragmentFactory as y_2
import app.navigation.args.ProductEntry
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory
import app.product.ProductFragment

/**
 * Product page for [productEntry]: the entry becomes the fragment's screen arguments.
 */
class ProductScreen(productEntry: ProductEntry) :
    BasePagingSource(factory = ProductFragmentFactory(productEntry), flags = 0)

/** Makes the product fragment with [productEntry] set as its arguments. */
class ProductFragmentFactory(private val productEntry: ProductEntry) : FragmentFactory {
    override fun create(args: y_2): Any {
        return ProductFragment().apply { screenArgs = productEntry }
    }
}

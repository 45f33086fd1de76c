package productargs

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.navigation.args.ProductEntry
import app.navigation7.FragmentFactory
import app.product.ProductFragment

/** The product page screen: the first commit's CrashlyticsLogScreen, under the name the routers use. */
typealias ProductScreen = app.navigation.args.CrashlyticsLogScreen

/** Makes the product fragment with [productEntry] set as its arguments. */
class ProductFragmentFactory(private val productEntry: ProductEntry) : FragmentFactory {
    override fun create(args: AndroidFragmentFactory): Any {
        return ProductFragment().apply { screenArgs = productEntry }
    }
}

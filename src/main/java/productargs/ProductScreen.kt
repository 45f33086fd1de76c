package productargs

import androidx.fragment.app.FragmentFactory as y_2
import app.navigation.args.ProductEntry
import app.navigation7.FragmentFactory
import app.product.ProductFragment

/** The product page screen: the first commit's CrashlyticsLogScreen, under the name the routers use. */
typealias ProductScreen = app.navigation.args.CrashlyticsLogScreen

/** Makes the product fragment with [productEntry] set as its arguments. */
class ProductFragmentFactory(private val productEntry: ProductEntry) : FragmentFactory {
    override fun create(args: y_2): Any {
        return ProductFragment().apply { screenArgs = productEntry }
    }
}

/*
 * Consumer that fails a product stream when the product has a warning coded out_of_stock, throwing
 * ProductOutOfStockException.
 */
package cart

import com.dratero.shop.core.exceptions.ProductOutOfStockException
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.functions.Consumer

class OutOfStockCheck : Consumer<ProductData> {
    override fun accept(product: ProductData) {
        // A null warnings list or no matching code passes silently; only the first match's message
        // is used.
        val warning = product.warnings?.firstOrNull { it.code == "out_of_stock" }
        if (warning != null) {
            throw ProductOutOfStockException(warning.message)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = OutOfStockCheck()
    }
}

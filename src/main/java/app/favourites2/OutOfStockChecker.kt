/*
 * Rejects a product whose warnings include one with code "out_of_stock" by throwing
 * ProductOutOfStockException with that warning's message; null or warning-free products pass.
 */
package app.favourites2

import com.dratero.shop.core.exceptions.ProductOutOfStockException
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.functions.Consumer

object OutOfStockChecker : Consumer<ProductData> {

    override fun accept(product: ProductData) {
        val warning = product.warnings?.firstOrNull { warning ->
            warning.code == "out_of_stock"
        }
        if (warning != null) {
            throw ProductOutOfStockException(warning.message)
        }
    }

}

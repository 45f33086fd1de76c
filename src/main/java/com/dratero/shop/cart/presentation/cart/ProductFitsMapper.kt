/*
 * Pairs one fixed product with each Boolean passed in, so it can serve as an RxJava map function.
 */
package com.dratero.shop.cart.presentation.cart

import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.functions.Function

class ProductFitsMapper(private val product: ProductData) : Function<Boolean, Pair<ProductData, Boolean>> {
    override fun apply(t: Boolean): Pair<ProductData, Boolean> {
        return product to t
    }
}

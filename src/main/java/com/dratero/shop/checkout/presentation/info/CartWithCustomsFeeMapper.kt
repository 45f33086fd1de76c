/*
 * Pairs each cart with one fixed customs fee, held as an Optional, so RxJava can use it as a
 * mapping function.
 */
package com.dratero.shop.checkout.presentation.info

import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class CartWithCustomsFeeMapper(
    private val customsFee: Optional<CustomsFeeTextData>
) : Function<Cart, Pair<Cart, CustomsFeeTextData?>> {

    override fun apply(cart: Cart): Pair<Cart, CustomsFeeTextData?> {
        // An empty Optional gives a null second value.
        return cart to customsFee.orElse(null)
    }

}

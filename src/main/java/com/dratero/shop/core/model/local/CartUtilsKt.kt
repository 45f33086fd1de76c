/*
 * Cart helpers: gather item warnings, detect an unfilled address, and build analytics attributes
 * for one item.
 */
package com.dratero.shop.core.model.local

import analytics2.ProductSizeParam
import analytics2.QuantityParam
import analytics2.SizeSelectedParam
import analytics2.VariantParam
import com.dratero.shop.core.model.remote.toAnalyticsMap

fun Cart.collectWarnings(): List<Cart.Warning> = items.mapNotNull { it.warning }

/**
 * A null address counts as empty, and fields holding only whitespace count as empty too.
 */
fun Cart.CartAddress?.isAddressEmpty(): Boolean = this?.let {
    streetName.isNullOrBlank()
        && streetNumber.isNullOrBlank()
        && additionalStreetInfo.isNullOrBlank()
        && postalCode.isNullOrBlank()
        && city.isNullOrBlank()
        && state.isNullOrBlank()
        && additionalAddressInfo.isNullOrBlank()
} ?: true

/**
 * Size entries come after the product map, so they win on key clashes; the size slug fills two
 * params.
 */
internal fun Cart.Item.buildItemAttributes() =
    product.toAnalyticsMap() + size.run {
        mapOf(
            SizeSelectedParam to slug,
            ProductSizeParam to name,
            QuantityParam to quantity,
            VariantParam to slug,
        )
    }

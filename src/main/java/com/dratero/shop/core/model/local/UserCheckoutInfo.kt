/*
 * Serializable pair of optional shipping and billing addresses for checkout. The secondary
 * constructor builds each address from its matching AddressFormData fields through toCartAddress.
 * The two filters, takeUnless and negated takeIf, keep or drop an address by the same
 * isAddressEmpty test.
 */
package com.dratero.shop.core.model.local

import app.checkout2.AddressFormData
import com.dratero.shop.core.model.toCartAddress
import kotlinx.serialization.Serializable

@Serializable
data class UserCheckoutInfo(
    val shippingAddress: Cart.CartAddress?,
    val billingAddress: Cart.CartAddress?,
) {

    // Empty addresses are stored as null.
    constructor(addressFormData: AddressFormData) : this(
        shippingAddress = addressFormData.shippingFields.toCartAddress().takeUnless { it.isAddressEmpty() },
        billingAddress = addressFormData.billingFields.toCartAddress().takeIf { !it.isAddressEmpty() },
    )
}

/*
 * Copies a cart address field by field into the core Cart.CartAddress model.
 */
package cart2

import app.cart2.CartAddress
import com.dratero.shop.core.model.local.Cart

fun toCartAddress(data: CartAddress): Cart.CartAddress {
    // Company is not read from the source, so every mapped address has a null company.
    return Cart.CartAddress(
        firstName = data.firstName,
        lastName = data.lastName,
        phone = data.phone,
        email = data.email,
        streetName = data.streetName,
        streetNumber = data.streetNumber,
        additionalStreetInfo = data.additionalStreetInfo,
        postalCode = data.postalCode,
        city = data.city,
        state = data.state,
        country = data.country,
        company = null,
    )
}

package app.requests

import app.cart.UpdateMyCartMutation
import app.cart.input.MyCartUpdateAction
import app.cart.input.SetCartCustomField
import com.apollographql.apollo.api.Input

/**
 * The cart update that resets one custom field: a single setCustomField action with the field's
 * name and no value, which removes the field from the cart.
 */
fun CartUpdateInput(
    storeKey: String,
    language: String,
    cartId: String,
    cartVersion: Long,
    fieldName: String?,
    variantAttributes: List<String>,
): UpdateMyCartMutation = UpdateMyCartMutation(
    storeKey,
    language,
    cartId,
    cartVersion,
    arrayListOf(MyCartUpdateAction(setCustomField = Input.optional(SetCartCustomField(name = fieldName.orEmpty())))),
    variantAttributes,
)

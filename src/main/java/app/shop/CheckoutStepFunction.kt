/*
 * Rx function whose type picks one of three checkout steps. Type 0 sets a cart custom field and
 * returns that request mapped by CartUpdatedFunction, unsubscribed, so callers must flatten it.
 * Type 1 turns an error into a Completable. Any other type merges form fields through
 * updateFormFields.
 */
package app.shop

import app.cart2.CartResult
import app.extensions.escapeJson
import app.forms.FormResult
import app.model.PendingRequest
import app.requests.SetCartCustomFieldMutation
import com.apollographql.apollo.api.Input
import app.sync.PendingRequestStorage
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.updateFormFields
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

class CheckoutStepFunction(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (type) {
        0 -> {
            val cart = value as CartResult
            val repository = first as CartRepository
            val cartApi = repository.cartApi
            val storeId = repository.storeKey
            val locale = repository.getLocale()
            // The value is sent as a quoted JSON string
            val customValue = Input.optional("\"" + escapeJson(second as String) + "\"")
            // Sends the cart's id and version together with the store key, locale and repository
            // offers.
            cartApi.setCartCustomField(
                SetCartCustomFieldMutation(
                    storeId,
                    locale,
                    cart.id,
                    cart.version,
                    customValue,
                    repository.offers
                )
            ).map(CartUpdatedFunction(repository))
        }
        1 -> {
            val error = value as Throwable
            // IOException and ServerResponseException save the pending request first and then fail
            // with the same error. A NotFoundException outside both types completes quietly. Any
            // other error fails unchanged.
            if (error !is IOException && error !is ServerResponseException) {
                if (error is NotFoundException) Completable.complete() else Completable.error(error)
            } else {
                (first as PendingRequestStorage).save(second as PendingRequest).andThen(Completable.error(error))
            }
        }
        else -> {
            val result = value as FormResult
            val fields: List<FormField> = result.fields
            @Suppress("UNCHECKED_CAST")
            updateFormFields(second as String, fields, first as List<FormField>)
        }
    }
}

package app.shop

import app.api.ApiService
import app.requests.SetCartCustomFieldMutation
import io.reactivex.rxjava3.core.Single

/** Sends the custom-field mutation (the pick-up point field) and gives the updated cart. */
fun ApiService.setCartCustomField(mutation: SetCartCustomFieldMutation): Single<CartResult> = setShippingPudo(mutation)

/** The variant attributes that every cart operation asks for, under the name the custom-field step uses. */
val CartRepository.offers: List<String> get() = variantAttributes

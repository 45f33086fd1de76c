/*
 * One Function whose behaviour is picked by index: 0 maps an error to the Completable that should
 * follow, and any other index applies form values to an address form's shipping fields. owner and
 * payload mean different things per branch and are cast, so a mismatched argument throws
 * ClassCastException.
 */
package app.favourites2

import app.listing.FavouriteBrand
import app.checkout2.AddressFormData
import com.dratero.shop.core.exceptions.response.ClientResponseException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.applyFormValues
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException

class ResponseHandler(
    private val index: Int,
    private val owner: Any,
    private val payload: Any?,
) : Function<Any?, Any?> {
    override fun apply(param: Any?): Any? {
        when (index) {
            0 -> {
                // restore the brand on network or server errors, ignore client errors
                return if (param is IOException || param is ServerResponseException) {
                    owner as FavouritesManager
                    // Re-adds the brand with fromServer = true, then still fails with the original
                    // error so the caller sees it.
                    owner.addFavouriteBrand(payload as FavouriteBrand, true)
                        .andThen(Completable.error(param as Throwable))
                } else if (param is ClientResponseException) {
                    // The error is swallowed and the stream completes normally.
                    RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE)
                } else {
                    Completable.error(param as Throwable)
                }
            }
            else -> {
                // apply form values
                param as AddressFormData
                // Here payload is the String passed first and owner is the list of FormField
                // values.
                return param.shippingFields.applyFormValues(payload as String, owner as List<FormField>)
            }
        }
    }
}

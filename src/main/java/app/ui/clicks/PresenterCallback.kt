/*
 * Shared helper whose single constructor argument is reinterpreted per method: as a login
 * presenter when a subscription starts, as a boolean flag when mapping items, and as a
 * shipping-details input when marshalling. The secondary constructor takes the flag for use as the
 * mapping function.
 */
package app.ui.clicks

import app.cart.input.SetCartLineItemShippingDetails
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dratero.shop.auth.presentation.login.LoginPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class PresenterCallback(val presenter: Any) : Consumer<Disposable>, Function<Any, Any>, InputFieldMarshaller {
    constructor(flag: Ref.BooleanRef) : this(flag as Any)

    override fun accept(it: Disposable) {
        with((presenter as LoginPresenter)) {

        // Progress appears as soon as the subscription is made, before any item arrives.
        viewState.showProgress()
        }
    }

    override fun apply(it: Any): Any {
        // The first item passes immediately, later ones are delayed.
        val isFirst = presenter as Ref.BooleanRef
        // The flag is mutated here, so it is shared state: once the first item clears it, every
        // later item passed through any callback holding that same flag waits 60 seconds.
        return if (isFirst.element) {
            isFirst.element = false
            Observable.just(it)
        } else Observable.just(it).delay(60L, TimeUnit.SECONDS)
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {

        with(writer) {
            with(presenter as SetCartLineItemShippingDetails) {
            if (lineItemId.defined) {
            writeString("lineItemId", lineItemId.value)
            }
            // Fields are written in the order lineItemId, shippingDetails, lineItemKey; an
            // undefined one is omitted, and a defined null shippingDetails passes a null
            // marshaller.
            if (shippingDetails.defined) {
            writeObject("shippingDetails", shippingDetails.value?.marshaller())
            }
            if (lineItemKey.defined) {
            writeString("lineItemKey", lineItemKey.value)
            }
            }
        }
    }
}

/*
 * Bundles three unrelated callbacks into one object, casting target to whatever type the invoked
 * role needs, so an instance only works for the role that matches its target. As an RxJava
 * Function it picks a cart or brand operation by kind. As JsonWritable it serializes a
 * custom-fields draft and emits only the fields marked set. As a Consumer it stores shipping
 * method details on the checkout presenter and refreshes its delivery options.
 */
package app.checkout.json

import app.brands3.BrandLoader
import app.cart.input.CustomFieldInputCollectionWriter
import app.cart.input.CustomFieldsDraft
import app.cart.input.ResourceIdentifierInput
import app.dispatch.MultiCallbackAdapter
import app.json.JsonWritable
import app.json.JsonWriter
import app.shop.CartStorage
import cart.CartInteractor
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class CheckoutCallbackAdapter(val target: Any, val kind: Int) : Function<Any?, Any?>, JsonWritable, Consumer<Any?> {
    override fun apply(arg: Any?): Any? {
        when (kind) {
            2 -> {
                val l = target as CartInteractor
                val r = arg as Cart
                return CartInteractor.reserveStock(l, r)
            }
            1 -> {
                val l = target as CartStorage
                val r = arg as Cart
                return l.loadCart(r)
            }
        }
        // Any kind other than 1 or 2, such as 0, falls through to the brand path.
        val l2 = target as BrandLoader
        val r2 = arg as Brand
        return BrandLoader.attachPromotions(l2, r2)
    }

    override fun writeTo(d: JsonWriter) {
        val l = target as CustomFieldsDraft
        val a = l.typeId

        // An unset field writes no key at all, while a field set to null still reaches the writer
        // with a null value.
        if (a.isSet) {
            d.writeString("typeId", a.value as String?)
        }
        val b = l.typeKey

        if (b.isSet) {
            d.writeString("typeKey", b.value as String?)
        }
        val c = l.type

        if (c.isSet) {
            val a2 = c.value as ResourceIdentifierInput?

            d.writeObject("type", if (a2 != null) MultiCallbackAdapter(a2) else null)
        }
        val d2 = l.fields

        if (d2.isSet) {
            val b2 = d2.value as List<*>?

            d.writeArray("fields", if (b2 != null) CustomFieldInputCollectionWriter(b2) else null)
        }
    }

    override fun accept(result: Any?) {
        result as ShippingMethodDetailsData
        val presenter = target as CheckoutUserInfoPresenter
        presenter.shippingMethodDetails = result
        // The details are stored first so that the refresh reads them.
        CheckoutUserInfoPresenter.updateDeliveryOptions(presenter)
    }
}

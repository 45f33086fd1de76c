/*
 * Bundles several callbacks in one class: an Rx subscribe hook, a mapper turning a list into a
 * deferred save, a BiConsumer that runs an action on a null value and null error, and an Apollo
 * marshaller for a line item's supply channel. Each method casts target to its own type; kind only
 * matters in the single-argument accept.
 */
package app.ui.clicks

import app.cart.input.SetCartLineItemSupplyChannel
import app.repository.ShopSaveTask
import app.repository.LocalAuthStore
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dratero.shop.auth.presentation.login.LoginPresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.LinkedHashSet

class MultiCallback(val target: Any, val kind: Int) : Consumer<Any>, BiConsumer<Any?, Throwable?>,
    InputFieldMarshaller, Function<Any, Any> {
    constructor() : this(LinkedHashSet<Any>(), 4)

    override fun accept(o1: Any) {
        when (kind) {
            // Only kind 0 reacts, showing loading as the subscription starts; other kinds do
            // nothing.
            0 -> {
        val d = o1 as Disposable
        (target as LoginPresenter).viewState.showLoading()
            }
        }
    }

    override fun apply(o1: Any): Any {
        val list = o1 as List<*>
        val client = (target as LocalAuthStore).client
        val task = ShopSaveTask(client, list)
    // fromCallable defers the save task until the Completable is subscribed, running it once per
    // subscription.
    return Completable.fromCallable(task)

    }

    override fun accept(o1: Any?, e: Throwable?) {
        // The stored action runs only when both value and error are null; a non-null value or any
        // error skips it.
        if (o1 == null && e == null) {
        val m = this.target as () -> Unit
        m()
        }
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {

        val input = this.target as SetCartLineItemSupplyChannel
        with(writer) {

        // Each field is written only when defined; a defined but null supply channel passes a null
        // marshaller.
        if (input.lineItemId.defined) {
        writeString("lineItemId", input.lineItemId.value)
        }
        if (input.supplyChannel.defined) {
        writeObject("supplyChannel", input.supplyChannel.value?.marshaller())
        }
        if (input.lineItemKey.defined) {
        writeString("lineItemKey", input.lineItemKey.value)
        }
        }
    }
}

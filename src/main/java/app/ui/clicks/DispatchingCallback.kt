/*
 * One object acts as an Rx consumer, an Rx mapping function and an Apollo input marshaller. Each
 * interface method casts target to the type it needs, and kind further selects the branch in
 * accept and toString, so a single instance only works for the methods its target fits.
 */
package app.ui.clicks

import app.home2.CollectionData
import app.cart.input.CustomType
import app.cart.input.SetCartLocale
import app.shop.OrderRepository
import app.brand.WishlistItemBasic
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dratero.shop.auth.presentation.login.LoginPresenter
import com.dratero.shop.catalog.presentation.collection.CollectionPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.HashMap

class DispatchingCallback(val target: Any, val kind: Int) : Consumer<Any>, Function<Any, Any>,
    InputFieldMarshaller {
    constructor() : this(HashMap<Any, Any>(), 5) {
        HashMap<Any, Any>()
    }

    override fun accept(o: Any) {
        // Kind 0 ignores the subscription handle and only hides the guard message; kind 1 hands
        // the item to a stored lambda; any other kind stores it as the presenter's collection.
        when (kind) {
            0 -> {
        val d = o as Disposable
        (target as LoginPresenter).viewState.hideGuardMessage()
            }
            1 -> {
        val m = target as Function1<Any?, Unit>
        m(o)
            }
            else -> {
        val collection = o as CollectionData
        (target as CollectionPresenter).collection = collection
            }
        }
    }

    override fun apply(o: Any): Any {
        val item = o as WishlistItemBasic
    // Kind is not consulted here: the wishlist item is always mapped through the repository's
    // mapOrder.
    return (target as OrderRepository).mapOrder(item)
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {

        val input = this.target as SetCartLocale
        with(writer) {

        // Only a defined locale is written, so an undefined field is left out of the input instead
        // of being sent as null.
        if (input.locale.defined) {
        writeCustom("locale", CustomType.LOCALE, input.locale.value)
        }
    }
    }

    override fun toString(): String {
        when (this.kind){
            // Kind 4 treats target as a string and wraps it in angle brackets, so "abc" becomes
            // "<abc>"; other kinds use the default text.
            4 -> return "<".plus(this.target as String).plus('>')
            else -> return super.toString()
        }
    }
}

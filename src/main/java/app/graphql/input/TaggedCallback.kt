/*
 * One class fills several callback roles, and each role casts the stored target to the type it
 * expects: a Gson object constructor that builds an empty EnumSet, an RxJava function and
 * consumer, and an Apollo input marshaller. Only accept looks at kind: 3 stores the user's member
 * id through the MainInteractor repository, and any other value updates the checkout presenter's
 * view state. apply, construct and marshal ignore kind, so a target of the wrong type fails there
 * with ClassCastException.
 */
package app.graphql.input

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import cart.CartInteractor
import com.google.gson.JsonIOException
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import di.MainInteractor
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import member.MemberSource
import app.graphql.input.WishlistItemCreateInput as WishlistItemInput

class TaggedCallback(
    private val target: Any,
    private val kind: Int,
) : InputFieldMarshaller, com.google.gson.internal.ObjectConstructor<Any>, Function<Cart, Any>, Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            3 -> (target as MainInteractor).repository.storeMember((value as User).memberId, MemberSource.ACCOUNT)
            else -> {
                // Every kind other than 3 reaches this branch, so the target must then be a
                // CheckoutUserInfoPresenter.
                val presenter = target as CheckoutUserInfoPresenter
                presenter.viewState.showShippingOptions(emptyList(), false)
                presenter.viewState.showLoading()
            }
        }
    }

    override fun apply(cart: Cart): Any {
        return (target as CartInteractor).applyMinimumOrder(cart)
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        // The target must be a Type; for EnumSet<Thread.State>, the first type argument is the
        // class Thread.State, and the result is an empty EnumSet of that enum.
        val type = target as Type
        when (type) {
            is ParameterizedType -> {
                val elementType = type.actualTypeArguments[0]
                elementType.let {
                    if (it is Class<*>) {
                        // The element type is erased at runtime, so any enum type argument fits here.
                        return EnumSet.noneOf(it as Class<Thread.State>)
                    }
                }
                // A type argument that is not a plain Class, such as a wildcard or a nested
                // parameterized type, is rejected.
                throw JsonIOException("Invalid EnumSet type: $type")
            }
        }
        // A raw type has no type argument to read, so it is rejected too.
        throw JsonIOException("Invalid EnumSet type: $type")
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // The target must be a WishlistItemCreateInput; only the raw value of item_type and the
        // item_id are written.
        val wishlistItemInput = target as WishlistItemInput
        writer.writeString("item_type", wishlistItemInput.item_type.rawValue)
        writer.writeString("item_id", wishlistItemInput.item_id)
    }
}

/*
 * Declares the cart and order operations as reactive calls. Each method takes a ready-built
 * GraphQL operation object and returns one deferred result. Fifteen mutation methods share the
 * Single<CartResult> return type, so callers get the updated cart in the same shape whatever was
 * changed. The three reads return a shipping-method list, an order list, or a Maybe cart. Three
 * CT-prefixed mutation types are imported under shorter aliases, and the signatures below use
 * those aliases.
 */
package app.api

import app.cart.AddCartItemMutation
import app.cart.CartQuery
import app.cart.CartSetShippingPudoMutation
import app.cart.ChangeCartItemMutation
import app.cart.CartUpdateMutation
import app.cart.CreateCartMutation
import app.cart.DeleteCartItemMutation
import app.cart.OrdersQuery
import app.cart.RecalculateCartMutation
import app.cart.SetBillingAddressMutation
import app.cart.SetCartShippingMutation
import app.cart.CTSetShippingAddressAndMethodMutation as SetShippingAddressAndMethodMutation
import app.cart.CTSetShippingMethodAndCountryMutation as SetShippingMethodAndCountryMutation
import app.cart.SetShippingMethodMutation
import app.cart.SetShippingPudoAndMethodMutation
import app.cart.CTSetShippingMethodAndAddressMutation as ShippingMethodAndAddressMutation
import app.cart.ShippingMethodsByLocationQuery
import app.cart.UpdateMyCartMutation
import app.cart2.CartResult
import app.cart2.OrderDetail
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface CartApi {
    fun setShippingMethod(mutation: SetShippingMethodMutation): Single<CartResult>
    fun setShippingAddressAndMethod(mutation: SetShippingAddressAndMethodMutation): Single<CartResult>
    fun setBillingAddress(mutation: SetBillingAddressMutation): Single<CartResult>
    fun changeCartItem(mutation: ChangeCartItemMutation): Single<CartResult>
    fun addCartItem(mutation: AddCartItemMutation): Single<CartResult>
    fun recalculateCart(mutation: RecalculateCartMutation): Single<CartResult>
    fun setShippingPudoAndMethodAndCountry(mutation: SetCartShippingMutation): Single<CartResult>
    fun setShippingPudoAndMethod(mutation: SetShippingPudoAndMethodMutation): Single<CartResult>
    fun deleteCartItem(mutation: DeleteCartItemMutation): Single<CartResult>
    fun setAddressesAndShippingPudoAndMethod(mutation: CartUpdateMutation): Single<CartResult>
    /**
     * Returns the query's own generated ShippingMethod type rather than a mapped model, so callers
     * depend on the query's selection set.
     */
    fun getShippingMethods(query: ShippingMethodsByLocationQuery): Single<List<ShippingMethodsByLocationQuery.ShippingMethod>>
    fun updateCart(mutation: UpdateMyCartMutation): Single<CartResult>
    fun createCart(mutation: CreateCartMutation): Single<CartResult>
    fun setShippingMethodAndCountry(mutation: SetShippingMethodAndCountryMutation): Single<CartResult>
    fun getMyOrders(query: OrdersQuery): Single<List<OrderDetail>>
    fun setShippingPudo(mutation: CartSetShippingPudoMutation): Single<CartResult>
    /**
     * This is the only Maybe in the contract. In CartApiImpl it completes empty when the response
     * holds no active cart, which keeps "no cart" apart from a failed request.
     */
    fun getCart(query: CartQuery): Maybe<CartResult>
    fun setShippingMethodAndAddress(mutation: ShippingMethodAndAddressMutation): Single<CartResult>
}

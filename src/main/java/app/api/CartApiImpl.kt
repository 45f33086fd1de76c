/*
 * Implements the cart contract over Apollo GraphQL. Every method wraps a call on the injected
 * ApolloClient with Rx3Apollo, then a private mapper object turns the raw Response into the cart
 * or order model. Mutations follow one pipeline: singleOrError, handleErrors, map, then
 * logOnSubscribe. The three queries are first rebuilt with a network-only HTTP cache policy and
 * use toSingleResponse instead. Mappers cast the response data to the operation's generated Data
 * type and pull out a fragment. A missing cart makes a mutation fail, while getCart completes
 * empty instead.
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
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.rx3.Rx3Apollo
import util.logOnSubscribe

/**
 * The class keeps no state besides the client. Each method builds a new ApolloCall, so requests
 * are independent and run only when the returned Single or Maybe is subscribed.
 */
class CartApiImpl(private val client: ApolloClient) : CartApi {
    /**
     * This is the pipeline shared by every CartResult mutation. singleOrError fails if the call
     * completes without a response or emits more than one. handleErrors is applied to the raw
     * response before any mapper reads its data. The mapper then extracts the cart, and the label
     * is attached last.
     */
    override fun setShippingMethod(
        mutation: SetShippingMethodMutation
    ): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(SetShippingMethodMapper)
        .logOnSubscribe("Set Shipping Method Request")

    override fun setShippingAddressAndMethod(
        mutation: SetShippingAddressAndMethodMutation
    ): Single<CartResult> =
        Rx3Apollo.from(client.mutate(mutation))
            .singleOrError()
            .handleErrors()
            .map(SetShippingAddressAndMethodMapper)
            .logOnSubscribe("Set Shipping Address and Method Request")

    /**
     * Its mapper reads the cartResultFragment fragment instead of cTCartResult, so this call
     * depends on a different fragment selection from most other setters.
     */
    override fun setBillingAddress(
        mutation: SetBillingAddressMutation
    ): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(SetBillingAddressMapper)
        .logOnSubscribe("Set Billing Address Request")

    override fun changeCartItem(
        mutation: ChangeCartItemMutation
    ): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(ChangeCartItemMapper)
        .logOnSubscribe("Change Cart Item Request")

    override fun addCartItem(mutation: AddCartItemMutation): Single<CartResult> =
        Rx3Apollo.from(client.mutate(mutation))
            .singleOrError()
            .handleErrors()
            .map(AddCartItemMapper)
            .logOnSubscribe("Add Cart Item Request")

    override fun recalculateCart(mutation: RecalculateCartMutation): Single<CartResult> =
        Rx3Apollo.from(client.mutate(mutation))
            .singleOrError()
            .handleErrors()
            .map(RecalculateCartMapper)
            .logOnSubscribe("Recalculate Cart Request")

    /**
     * Takes SetCartShippingMutation, and its mapper reads the cartResult fragment, as
     * setShippingMethod's mapper does.
     */
    override fun setShippingPudoAndMethodAndCountry(mutation: SetCartShippingMutation): Single<CartResult> =
        Rx3Apollo.from(client.mutate(mutation))
            .singleOrError()
            .handleErrors()
            .map(SetShippingPudoAndMethodAndCountryMapper)
            .logOnSubscribe("Set Shipping Pudo and Method and Country Request")

    override fun setShippingPudoAndMethod(mutation: SetShippingPudoAndMethodMutation): Single<CartResult> =
        Rx3Apollo.from(client.mutate(mutation))
            .singleOrError()
            .handleErrors()
            .map(SetShippingPudoAndMethodMapper)
            .logOnSubscribe("Set Shipping Pudo and Method Request")

    override fun deleteCartItem(mutation: DeleteCartItemMutation): Single<CartResult> =
        Rx3Apollo.from(client.mutate(mutation))
            .singleOrError()
            .handleErrors()
            .map(DeleteCartItemMapper)
            .logOnSubscribe("Delete Cart Item Request")

    override fun setAddressesAndShippingPudoAndMethod(mutation: CartUpdateMutation): Single<CartResult> =
        Rx3Apollo.from(client.mutate(mutation))
            .singleOrError()
            .handleErrors()
            .map(SetAddressesMapper)
            .logOnSubscribe("Set Addresses and Shipping Pudo and Method Request")

    /**
     * Query path: no singleOrError or handleErrors step is applied here. A response without data
     * is rejected by the mapper's requireNotNull, and Rx delivers the resulting exception as
     * onError.
     */
    override fun getShippingMethods(
        query: ShippingMethodsByLocationQuery
    ): Single<List<ShippingMethodsByLocationQuery.ShippingMethod>> {
        // rebuild the call with a changed builder setting
        val builder = client.query(query).toBuilder()
        // NETWORK_ONLY makes Apollo fetch from the server rather than answer from a stored HTTP
        // response, so repeating the query with the same variables still reaches the network.
        builder.httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
        return Rx3Apollo.from(builder.build())
            .toSingleResponse()
            .map(ShippingMethodsMapper)
            .logOnSubscribe("Shipping Methods Request")
    }

    override fun updateCart(mutation: UpdateMyCartMutation): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(UpdateCartMapper)
        .logOnSubscribe("Update Cart Request")

    override fun createCart(mutation: CreateCartMutation): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(CreateCartMapper)
        .logOnSubscribe("Create Cart Request")

    override fun setShippingMethodAndCountry(mutation: SetShippingMethodAndCountryMutation): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(SetShippingMethodAndCountryMapper)
        .logOnSubscribe("Set Shipping Method and Country Request")

    /**
     * Uses the same network-only query path as getShippingMethods. A null me or orders throws
     * IllegalArgumentException inside MyOrdersMapper, which Rx turns into onError.
     */
    override fun getMyOrders(query: OrdersQuery): Single<List<OrderDetail>> {
        // rebuild the call with a changed builder setting
        val builder = client.query(query).toBuilder()
        builder.httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
        return Rx3Apollo.from(builder.build())
            .toSingleResponse()
            .map(MyOrdersMapper)
            .logOnSubscribe("Get My Orders")
    }

    override fun setShippingPudo(mutation: CartSetShippingPudoMutation): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(SetShippingPudoMapper)
        .logOnSubscribe("Set Shipping Pudo Request")

    /**
     * logOnSubscribe is applied to the Single of responses before flatMapMaybe converts it to a
     * Maybe. The mapper's empty result therefore ends the chain without an error.
     */
    override fun getCart(query: CartQuery): Maybe<CartResult> {
        // rebuild the call with a changed builder setting
        val builder = client.query(query).toBuilder()
        builder.httpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
        return Rx3Apollo.from(builder.build())
            .toSingleResponse()
            .logOnSubscribe("Cart Request")
            .flatMapMaybe(CartMaybeMapper)
    }

    /**
     * Takes the ShippingMethodAndAddressMutation alias. setShippingAddressAndMethod above takes a
     * different mutation type whose name has the reverse word order.
     */
    override fun setShippingMethodAndAddress(mutation: ShippingMethodAndAddressMutation): Single<CartResult> = Rx3Apollo.from(client.mutate(mutation))
        .singleOrError()
        .handleErrors()
        .map(SetShippingMethodAndAddressMapper)
        .logOnSubscribe("Set Shipping Method and Address Request")

    /**
     * Every CartResult mapper follows this pattern. It casts data to the operation's Data type:
     * null stays null, while a different type throws ClassCastException. It then requires the
     * updated cart and returns its fragment. A null data or cart throws IllegalArgumentException,
     * which map delivers as onError. Each mapper is a stateless object, so one instance serves all
     * calls.
     */
    private object AddCartItemMapper : Function<Response<*>, CartResult> {
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as AddCartItemMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object ChangeCartItemMapper : Function<Response<*>, CartResult> {
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as ChangeCartItemMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object CreateCartMapper : Function<Response<*>, CartResult> {
        /**
         * Reads createMyCart instead of updateMyCart; it is the only mutation mapper here that
         * does so.
         */
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as CreateCartMutation.Data?)?.createMyCart).fragments.cTCartResult
    }

    private object DeleteCartItemMapper : Function<Response<*>, CartResult> {
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as DeleteCartItemMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    /**
     * This mapper never throws on missing data. A null data, inStore, me or activeCart each
     * returns Maybe.empty(). For example, a response whose me has no activeCart completes without
     * a value instead of failing.
     */
    private object CartMaybeMapper : Function<Response<*>, Maybe<CartResult>> {
        override fun apply(response: Response<*>): Maybe<CartResult> {
            val cart = response.data as CartQuery.Data?
            val result = cart?.inStore?.me?.activeCart ?: return Maybe.empty()
            return Maybe.just(result.fragments.cTCartResult)
        }
    }

    /**
     * Maps each order in results to its orderDetail fragment and keeps the list order. An empty
     * results list yields an empty list, not an error.
     */
    private object MyOrdersMapper : Function<Response<*>, List<OrderDetail>> {
        override fun apply(response: Response<*>): List<OrderDetail> =
            requireNotNull((response.data as OrdersQuery.Data?)?.me?.orders).results.map { it.fragments.orderDetail }
    }

    /**
     * Unlike the other mappers, this one checks data for null before a non-null cast. It returns
     * the generated shippingMethods list unchanged.
     */
    private object ShippingMethodsMapper :
        Function<Response<*>, List<ShippingMethodsByLocationQuery.ShippingMethod>> {
        override fun apply(response: Response<*>): List<ShippingMethodsByLocationQuery.ShippingMethod> =
            (requireNotNull(response.data) as ShippingMethodsByLocationQuery.Data).shippingMethods
    }

    private object RecalculateCartMapper : Function<Response<*>, CartResult> {
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as RecalculateCartMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object SetAddressesMapper : Function<Response<*>, CartResult> {
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as CartUpdateMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object SetBillingAddressMapper : Function<Response<*>, CartResult> {
        override fun apply(
            response: Response<*>
        ): CartResult = requireNotNull((response.data as SetBillingAddressMutation.Data?)?.updateMyCart).fragments.cartResultFragment
    }

    private object SetShippingAddressAndMethodMapper : Function<Response<*>, CartResult> {
        override fun apply(
            response: Response<*>
        ): CartResult = requireNotNull((response.data as SetShippingAddressAndMethodMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object SetShippingMethodMapper : Function<Response<*>, CartResult> {
        /**
         * Reads the cartResult fragment rather than cTCartResult, as
         * SetShippingPudoAndMethodAndCountryMapper does.
         */
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as SetShippingMethodMutation.Data?)?.updateMyCart).fragments.cartResult
    }

    private object SetShippingMethodAndAddressMapper :
        Function<Response<*>, CartResult> {
        override fun apply(
            response: Response<*>
        ): CartResult = requireNotNull((response.data as ShippingMethodAndAddressMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object SetShippingMethodAndCountryMapper :
        Function<Response<*>, CartResult> {
        override fun apply(
            response: Response<*>
        ): CartResult = requireNotNull((response.data as SetShippingMethodAndCountryMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object SetShippingPudoMapper : Function<Response<*>, CartResult> {
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as CartSetShippingPudoMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object SetShippingPudoAndMethodMapper : Function<Response<*>, CartResult> {
        override fun apply(
            response: Response<*>
        ): CartResult = requireNotNull((response.data as SetShippingPudoAndMethodMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }

    private object SetShippingPudoAndMethodAndCountryMapper :
        Function<Response<*>, CartResult> {
        override fun apply(
            response: Response<*>
        ): CartResult = requireNotNull((response.data as SetCartShippingMutation.Data?)?.updateMyCart).fragments.cartResult
    }

    /**
     * Same updateMyCart extraction as the other setters. A null updateMyCart from
     * UpdateMyCartMutation fails the Single.
     */
    private object UpdateCartMapper : Function<Response<*>, CartResult> {
        override fun apply(response: Response<*>): CartResult = requireNotNull((response.data as UpdateMyCartMutation.Data?)?.updateMyCart).fragments.cTCartResult
    }
}

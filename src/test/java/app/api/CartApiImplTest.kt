/*
 * Exercises cart mutations through CartApiImpl against the GraphQL server at
 * ApiUrls.CT_GRAPHQL_URL, blocking on each result. Each test creates its own cart, then adds an
 * item by SKU with the cart's id and the version it was read at. The first test changes the added
 * line's quantity and checks the total; the second resends an add with an outdated version and
 * expects CartConcurrentModificationException.
 */
package app.api

import app.cart.AddCartItemMutation
import app.cart.ChangeCartItemMutation
import app.cart.CreateCartMutation
import app.remoteconfig.ApiUrls
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.dratero.shop.core.exceptions.CartConcurrentModificationException
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cart job through CartApiImpl and the cart operations, answered by the GraphQL stand-in that the setting names. */
class CartApiImplTest {

    private val api = CartApiImpl(
        ApolloClient.builder()
            .serverUrl(ApiUrls.CT_GRAPHQL_URL)
            .okHttpClient(OkHttpClient())
            .build()
    )

    /**
     * Runs once per call, so each test starts from a new cart with no line items and its own
     * version.
     */
    private fun newCart() = api.createCart(
        CreateCartMutation("en", "EUR", "eu", Input.fromNullable("NL"), "NL", Input.absent(), emptyList(), Input.absent())
    ).blockingGet()

    @Test
    fun addingAndChangingAnItemUpdatesTheCartTotal() {
        val cart = newCart()
        val added = api.addCartItem(AddCartItemMutation("eu", "en", cart.id, cart.version, "SKU-1001-M", emptyList())).blockingGet()
        assertEquals(1, added.lineItems.size)
        val line = added.lineItems.single().fragments.itemDetail

        // Takes id and version from the add's result, not from cart, because the add moved the
        // cart to a newer version.
        val changed = api.changeCartItem(
            ChangeCartItemMutation("eu", "en", added.id, added.version, line.id, 2, arrayListOf())
        ).blockingGet()
        assertEquals(2L, changed.lineItems.single().fragments.itemDetail.quantity)
        // The line starts at quantity 1 and is the only one, so the total doubles: a 1999-cent
        // line gives a 3998-cent total.
        assertEquals(2 * added.totalPrice.fragments.price.centAmount, changed.totalPrice.fragments.price.centAmount)
    }

    @Test
    fun aChangeOnAStaleCartVersionFails() {
        val cart = newCart()
        api.addCartItem(AddCartItemMutation("eu", "en", cart.id, cart.version, "SKU-1004-OS", emptyList())).blockingGet()
        // cart.version still holds the pre-add version, so this add is stale; test() with
        // awaitDone records the error as an event instead of throwing, and stops waiting after 10
        // seconds.
        val stale = api.addCartItem(AddCartItemMutation("eu", "en", cart.id, cart.version, "SKU-1004-OS", emptyList()))
            .test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS)
        stale.assertError(CartConcurrentModificationException::class.java)
    }
}

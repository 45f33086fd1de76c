/*
 * Checks three things through repositories from the inherited data component: the stored user, the
 * preferred size schemas, and the saved items. Each test writes through a repository call and then
 * reads back with a blocking RxJava call, so the write has finished before the read starts. Saved
 * item calls run on an io thread and block the test thread until they are done.
 */
package app.repository

import app.listing.FavouriteProduct
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.SchemaOption
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored user (the app's preferences) and the saved items (the database), through the repositories that presenters get. */
@RunWith(RobolectricTestRunner::class)
class StorageRepositoriesTest : FreshProcessTest() {

    @Test
    fun aSavedUserIsTheCurrentUserOfEveryAccountRepository() {
        val user = User("u-5", "m-5", "Eva Smit", "eva@example.com", optIn = true, gender = "female", token = "t-5", shopPreferences = listOf("men"))
        data.accountRepository.updateUser(user).blockingGet()

        // Read from data.accountRepository again; the saved user must come back through it, and
        // the first login state it emits must be true for a user with a token.
        val another = data.accountRepository
        assertEquals(user, another.currentUser.blockingGet())
        assertEquals(true, another.observeLoginState().blockingFirst())
    }

    /** A stored user whose token is not a JWT has no addresses from it (the decoding error is logged) instead of failing. */
    @Test
    fun aUserWhoseTokenIsNoJwtHasNoAddresses() {
        data.accountRepository.updateUser(User("u-6", optIn = false, gender = "female", jwtToken = "not-a-jwt")).blockingGet()
        val user = data.accountRepository.currentUser.blockingGet()
        // Both addresses are null, and blockingGet returning at all shows that the bad token does
        // not fail currentUser.
        assertEquals(null to null, user.shippingAddress to user.billingAddress)
    }

    @Test
    fun aSelectedSizeSchemaMovesToTheFrontOfThePreferredOnes() {
        val eu = SchemaOption("EU", null)
        val us = SchemaOption("US", "inch")
        // EU, then US, then EU again: the repeat moves EU to the front without adding a second
        // copy, so the list reads [EU, US].
        listOf(eu, us, eu).forEach { data.accountRepository.selectSchemaOption(it)!!.blockingAwait() }
        assertEquals(listOf(eu, us), data.accountRepository.getSchemaOptions().blockingGet())
    }

    @Test
    fun aSavedProductIsListedUntilRemoved() {
        // The saved item calls go through data.networkMonitor as it stands.
        val favourites = data.networkMonitor
        val product = FavouriteProduct("p-1001", "organic-cotton-tee-1001", "wi-1", 1L, "Organic cotton tee", 29.95f, null,
            CurrencyData("EUR", "€", CurrencyPosition.Before), BrandShortData("b-1", "Bluefield"), "M", null, emptyList(), "SKU-1001-M",
            false, null, null, null, null, true)
        // subscribeOn(Schedulers.io()) runs each call on an io thread rather than the test thread,
        // and the blocking calls wait for its result.
        favourites.saveItem(product).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(product), favourites.observeSavedItems().subscribeOn(Schedulers.io()).blockingFirst())

        favourites.removeSavedItem(product.id).subscribeOn(Schedulers.io()).blockingAwait()
        // After removal the count is 0, not just a list without the product.
        assertEquals(0, favourites.getSavedItemCount().subscribeOn(Schedulers.io()).blockingGet())
    }
}

/*
 * Checks two account jobs of the repository from data.appDataRepositoryImpl(): registering stores
 * the new user as current, and a sign-in with a wrong password fails with
 * WrongEmailOrPasswordException. Both tests block on the RxJava result, so each ends only once the
 * reply has arrived.
 */
package app.repository

import com.dratero.shop.FreshProcessTest
import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Account jobs of the repository that the app's data component builds, answered by the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest : FreshProcessTest() {

    @Test
    fun registeringStoresTheNewUserUnderTheJoinedName() {
        val user = data.appDataRepositoryImpl().register("Ben", "Hall", null, "ben.hall@example.com", "secret456").blockingGet()

        // The first and last names are joined with one space into user.name.
        assertEquals("Ben Hall" to "ben.hall@example.com", user.name to user.email)
        assertFalse(user.token.isNullOrEmpty())
        // The returned user must equal the one the account repository then reads back as current.
        assertEquals(user, data.accountRepository.currentUser.blockingGet())
    }

    @Test
    fun aWrongPasswordFailsTheSignInAsWrongEmailOrPassword() {
        // awaitDone caps the wait at 20 seconds, so a reply that never comes fails assertError
        // instead of hanging the test.
        data.appDataRepositoryImpl().login("anna@example.com", "wrong").test().awaitDone(20, TimeUnit.SECONDS)
            .assertError(WrongEmailOrPasswordException::class.java)
    }
}

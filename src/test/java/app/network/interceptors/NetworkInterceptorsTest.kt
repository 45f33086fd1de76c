/*
 * Checks the interceptors of the app's HTTP clients. One test checks the headers added by the
 * shared client. Two tests check that an expired token is refreshed before a request is retried,
 * and that a request whose refresh fails ends with the refresh's error. The refresh tests sign in,
 * then overwrite the stored JWT with `expired-jwt`, so the next orders call must go through the
 * refresh path.
 */
package app.network.interceptors

import app.api.CartApi
import app.cart.OrdersQuery
import app.dispatch3.Language
import app.remoteconfig.ApiUrls
import app.remoteconfig.LanguageManager
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.core.exceptions.response.ResponseException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The interceptors of the app's clients: shared headers, and the refresh of an expired token. */
@RunWith(RobolectricTestRunner::class)
class NetworkInterceptorsTest : FreshProcessTest() {

    @Test
    fun theSharedClientSendsTheAppAndLanguageHeaders() {
        (data.apiClientProvider.get() as LanguageManager).setLanguage(Language.German)
        val sent = mutableListOf<Request>()
        // A network interceptor added to the app's builder runs after the app's own interceptors,
        // so it records each request with all headers added.
        val client = (data.apiHelperBuilder.get() as OkHttpClient.Builder)
            .addNetworkInterceptor(Interceptor { sent += it.request(); it.proceed(it.request()) })
            .build()
        // `execute` runs synchronously and `close` releases the response; one call means exactly
        // one recorded request.
        client.newCall(Request.Builder().url(ApiUrls.GRAPHQL_URL).post("{}".toRequestBody()).build()).execute().close()

        assertEquals("ANDROID_APP", sent.single().header("Request-Source"))
        // `Language.German`, set at the start of the test, is sent as `de`.
        assertEquals("de", sent.single().header("Accept-Language"))
    }

    /**
     * `userToken` replaces the stored user token when given; `null` keeps the token from the
     * login.
     */
    private fun signInWithExpiredJwt(userToken: String? = null) {
        data.appDataRepositoryImpl().login("anna@example.com", "secret123").blockingGet()
        val account = data.accountRepository
        val user = account.currentUser.blockingGet()!!
        // Only the two tokens change; every other field of the signed-in user is kept.
        account.updateUser(user.copy(token = userToken ?: user.token, jwtToken = "expired-jwt")).blockingGet()
    }

    private fun orders() = (data.configProvider.get() as CartApi).getMyOrders(OrdersQuery("en"))

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRetried() {
        signInWithExpiredJwt()
        // Two orders come back only if the call went through after the refresh.
        assertEquals(2, orders().blockingGet().size)
        // The stored user now carries the JWT from the refresh.
        assertNotEquals("expired-jwt", data.accountRepository.currentUser.blockingGet()!!.jwtToken)
    }

    @Test
    fun aFailedRefreshFailsTheRequestWithTheRefreshError() {
        // The refresh test with the user token `revoked` expects the refresh to fail with
        // `ResponseException` "The token is not valid.".
        signInWithExpiredJwt(userToken = "revoked")
        // The API maps ApolloRefreshTokenException to its cause: the failed token exchange.
        orders().test().awaitDone(20, TimeUnit.SECONDS)
            .assertError { it is ResponseException && it.message == "The token is not valid." }
    }
}

package app.di

import app.graphql.ExchangeTokenMutation
import app.shop.CartMutationAdapter
import app.shop.UserSaveCallable
import com.dratero.shop.core.model.data.DrateroDatabase
import io.reactivex.rxjava3.core.Maybe

/**
 * The stored session for the code that runs outside the graph (the Apollo interceptors read the
 * bearer token and refresh it here); App sets [component] when it builds the data component.
 */
object LocalStoreHolder {
    @JvmStatic
    lateinit var component: LocalStore
}

/**
 * The stored user over the data component. The interceptors reach the same store as
 * `store`, `authRepository` and `authRepository.dataSource`.
 */
class LocalStore(private val dataComponent: DataComponent) {
    val store: LocalStore get() = this
    val authRepository: LocalStore get() = this
    val dataSource: LocalStore get() = this

    /** The stored user; its jwtToken is the bearer token of every GraphQL request. */
    val settings: CartMutationAdapter get() = dataComponent.preferencesReader()

    /** Exchanges the stored user's token for a new JWT and stores it; empty without a user. */
    fun refreshToken(): Maybe<String> = settings.load().flatMapSingle { user ->
        dataComponent.serviceProvider.get().exchangeToken(ExchangeTokenMutation(user.token.orEmpty()))
            .map { jwt ->
                UserSaveCallable(settings, user.copy(jwtToken = jwt)).call()
                jwt
            }
    }

    fun createDatabaseService(): DrateroDatabase = dataComponent.databaseProvider.get()
}

/*
 * Handles sign-in, registration, password recovery and logout against the GraphQL user service,
 * using dataSource for both network calls and the stored user. The password, Google and Facebook
 * sign-ins each run a mutation, map the response to a User with its tags, save that user through
 * dataSource.saveUser and emit the mapped result rather than the saved copy. getUser adds a JWT to
 * a stored user that lacks one. Logout resets dataSource before clearing every other injected
 * dependency except remoteConfigManager.
 */
package app.repository

import app.session.IterableMessageManager as b0_2
import app.graphql.ExchangeTokenMutation
import app.graphql.FacebookUserLoginMutation
import app.graphql.GoogleUserLoginMutation
import app.graphql.UserLoginMutation
import app.graphql.UserPasswordRecoveryMutation
import app.graphql.UserRegisterMutation
import app.home2.SocialAuthResultData
import app.home2.UserWarningsData
import app.remoteconfig.CompletableProvider
import app.remoteconfig.RemoteConfigProvider
import app.shop.ErrorToWrongEmailMapper
import app.shop.HomeLoadCallable
import app.shop.UserAlreadyExistsMapper
import app.shop.UserMapper2
import app.shop.WrongCredentialsErrorMapper
import com.dratero.shop.core.exceptions.FacebookNoEmailException
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo.api.Input

class AuthRepositoryImpl(
    val dataSource: AppComponent,
    private val localStore: LocalAuthStore,
    private val settings: SettingsRepository,
    private val syncer: ItemRepositoryImpl,
    private val configStore: ConfigStore,
    private val cacheManager: CompletableProvider,
    private val syncScheduler: b0_2,
    private val remoteConfigManager: RemoteConfigProvider,
) : UserRepository {
    override fun isLoggedIn(): Maybe<Boolean> =
        remoteConfigManager.isAppUpdateRequired()

    /**
     * If no user is stored, toSingle fails the Single with NoSuchElementException. A user with a
     * non-empty jwtToken is emitted as is; otherwise its token is traded through exchangeToken,
     * the copy holding the returned JWT is saved, and what saveUser emits becomes the result.
     */
    override fun getUser(): Single<User> {
        return dataSource.cartAdapter.load()
            .flatMapSingle {
                if (!it.jwtToken.isNullOrEmpty()) {
                    Single.just(it)
                } else {
                    dataSource.userMapper.service.exchangeToken(ExchangeTokenMutation(it.token.orEmpty()))
                        .flatMap { mutation ->
                            dataSource.saveUser(
                                it.copy(
                                    jwtToken = mutation,
                                ),
                            )
                        }
                }
            }
            .toSingle()
    }

    override fun resetPassword(email: String): Completable {
        // Any failure of the recovery mutation is replaced by the Completable that
        // ErrorToWrongEmailMapper returns for it.
        return dataSource.userRemoteDataSource.graphqlApi.recoverPassword(UserPasswordRecoveryMutation(email))
            .onErrorResumeNext { ErrorToWrongEmailMapper.apply(it) as Completable }
    }

    /**
     * The steps run strictly in order, and an error in either of the first two skips all the
     * clearing. Completable.defer calls reset() only after the HomeLoadCallable step completes,
     * not when logout() builds the chain.
     */
    override fun logout(): Completable {
        return Completable.fromCallable(HomeLoadCallable(dataSource.cartAdapter, 0))
            .andThen(Completable.defer { dataSource.reset() })
            .andThen(
                // The remaining stores are cleared together; one failing does not stop the others
                Completable.mergeArrayDelayError(
                    localStore.clearCache(),
                    settings.reset(),
                    syncer.clearCache(),
                    configStore.clear(),
                    cacheManager.complete(),
                    syncScheduler.clearMessages(),
                ),
            )
    }

    private fun backendSignIn(
        login: String,
        password: String,
    ): Single<UserWarningsData> {
        // Error mapping sits before the save, so WrongCredentialsErrorMapper handles a failed
        // login mutation or mapping, but a failing saveUser reaches the caller unchanged.
        // ConstantFunction then re-emits the mapped result in place of the saved user, keeping the
        // tags.
        return dataSource.userMapper.service.login(UserLoginMutation(login, password))
            .map { UserWarningsData(dataSource.userMapper.toUser(it), dataSource.userMapper.toTagList(it)) }
            .onErrorResumeNext(WrongCredentialsErrorMapper.instance as Function<Throwable, Single<UserWarningsData>>)
            .flatMap { result ->
                dataSource.saveUser(result.user).map(ConstantFunction(result))
            }
    }

    override fun getShippingAddress(googleAccessToken: String): Single<SocialAuthResultData> {
        // The result carries the response's new_signup flag; unlike the password login, errors are
        // passed through without remapping.
        return dataSource.userMapper.service.loginWithGoogle(GoogleUserLoginMutation(googleAccessToken))
            .map { SocialAuthResultData(dataSource.userMapper.toTagList(it), dataSource.userMapper.toUser(it), it.new_signup) }
            .flatMap { result ->
                dataSource.saveUser(result.user).map { result }
            }
    }

    override fun getBillingAddress(fbAccessToken: String): Single<SocialAuthResultData> {
        return dataSource.userMapper.service.loginWithFacebook(FacebookUserLoginMutation(fbAccessToken))
            .map { SocialAuthResultData(dataSource.userMapper.toTagList(it), dataSource.userMapper.toUser(it), it.new_signup) }
            .doOnSuccess { result ->
                if (result.user.email.isNullOrEmpty()) {
                    // Throwing inside doOnSuccess turns the success into an error, so a Facebook
                    // user with a null or empty email fails the Single and is never saved.
                    throw FacebookNoEmailException()
                }
            }
            .flatMap { result ->
                dataSource.saveUser(result.user).map { result }
            }
    }

    /**
     * The saved name is rebuilt locally, replacing whatever the mapper set: firstName "Ana" with
     * lastName "Ruiz" saves "Ana Ruiz", while a null, empty or blank lastName saves just "Ana".
     */
    override fun register(
        firstName: String,
        lastName: String?,
        birthdate: String?,
        userLogin: String,
        tempPassword: String,
    ): Single<User> {
        // userLogin is sent as the email field, and sign-up failures go to
        // UserAlreadyExistsMapper; the save step lies outside that mapping.
        return dataSource.userMapper.service.registerUser(
            UserRegisterMutation(
                email = userLogin,
                firstName = firstName,
                lastName = Input.optional(lastName),
                password = tempPassword,
                birthdate = Input.optional(birthdate),
            ),
        )
            .map(UserMapper2(dataSource.userMapper))
            .onErrorResumeNext(UserAlreadyExistsMapper as Function<Throwable, Single<User>>)
            .flatMap { user ->
                dataSource.saveUser(
                    user.copy(
                        name =
                            if (!lastName.isNullOrBlank()) {
                                "$firstName $lastName"
                            } else {
                                firstName
                            },
                    ),
                )
            }
    }

    override fun login(
        login: String,
        tempPassword: String,
    ): Single<UserWarningsData> {
        return backendSignIn(login, tempPassword)
    }
}

/*
 * Implements AccountRepository by combining GraphQL mutations and queries from the remote source
 * with reads and writes on the local user store and its preferences. Remote calls that change the
 * user (shipping address, opt-in) are followed by a local save, so the stored user only changes
 * after the server call succeeds. Login state, current user and token lookups are answered from
 * the local store alone, and observeCurrentUser feeds observeLoginState. Small stateless Function
 * objects at the bottom are reused as mappers in these chains.
 */
package app.repository

import app.dispatch3.EppoSubjectAttributes
import app.dispatch3.Language
import app.graphql.UpdateAccountMutation
import app.graphql.UpdateUserEmailMutation
import app.graphql.UpdateUserMutation
import app.graphql.UpdateUserProfileShippingAddressMutation
import app.graphql.UserPreferencesQuery
import app.graphql.ValidateEmailQuery
import app.graphql.input.UpdateAccountInput
import app.graphql.input.UpdateShippingAddressInput
import app.home2.UserPrefsData
import app.remoteconfig.LanguageManager
import app.shop.AppPreferences
import app.shop.BrandSearchResultMapper
import app.shop.CartCountSaveTask
import app.shop.CartMutationAdapter
import app.shop.CartStorage
import app.shop.ErrorToAuthErrorMapper
import app.shop.FavouritesBrandsSaveTask
import app.shop.FavouritesProductsSaveTask
import app.shop.PreferenceWriteCallable
import app.shop.PreferredSchemasLoader
import app.shop.PushNotificationsSaveTask
import app.shop.UserJsonMapper
import app.shop.UserMapper
import app.shop.UserSaveCallable
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.SchemaOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import com.apollographql.apollo.api.Input

/**
 * cartLocalDataSource is used only by reset. userLocalDataSource also exposes a payload that
 * observeCurrentUser, isLoggedIn and getCartCount cast to AppPreferences to reach raw preference
 * values.
 */
class AppComponent(
    private val cartLocalDataSource: CartStorage,
    val userRemoteDataSource: UserMapper,
    val userLocalDataSource: CartMutationAdapter,
    private val languageManager: LanguageManager,
) : AccountRepository {

    /**
     * Sends every address field wrapped in Input.optional. The value the mutation emits is then
     * saved as the jwtToken of the locally stored user, if there is one. ignoreElement makes the
     * Completable complete whether or not a user was stored, and an error from either step fails
     * it.
     */
    override fun addToCart(address: Cart.CartAddress): Completable =
        userRemoteDataSource.graphqlApi.updateShippingAddress(
            UpdateUserProfileShippingAddressMutation(
                Input.optional(
                    UpdateShippingAddressInput(
                        Input.optional(address.firstName),
                        Input.optional(address.lastName),
                        Input.optional(address.streetName),
                        Input.optional(address.streetNumber),
                        Input.optional(address.additionalStreetInfo),
                        Input.optional(address.additionalStreetInfo),
                        Input.optional(address.additionalAddressInfo),
                        Input.optional(address.postalCode),
                        Input.optional(address.city),
                        Input.optional(address.state),
                        Input.optional(address.country),
                        Input.optional(address.phone),
                    )
                )
            )
        )
            .flatMapMaybe {
                userLocalDataSource.load()
                    .flatMapSingle(UserTokenUpdater2(this, it))
            }
            .ignoreElement()

    override val currentUser: Maybe<User> get() = userLocalDataSource.load()

    /**
     * Emits the stored user's memberId. A missing user and a null memberId both end as an empty
     * string, through defaultIfEmpty and UserNameMapper, so callers cannot tell them apart.
     */
    override fun getAuthToken(): Single<String> = userLocalDataSource
        .load()
        .map(UserNameMapper)
        .defaultIfEmpty("")

    /**
     * Runs the save lazily on subscription through UserSaveCallable and emits its result.
     * addToCart and loginUser both finish through this method.
     */
    override fun updateUser(user: User): Single<User> =
        Single.fromCallable(UserSaveCallable(userLocalDataSource, user))

    override fun getLanguage(): Language = languageManager.getLanguage()

    /**
     * Only the language code is sent; this method does not touch languageManager.
     */
    override fun setLanguage(language: Language): Completable =
        userRemoteDataSource.graphqlApi.updateAccount(UpdateAccountMutation(UpdateAccountInput(Input.optional(language.code))))

    /**
     * Maps each stored preference value through UserJsonMapper into an Optional user.
     * distinctUntilChanged drops consecutive results that are equal, so rewriting the same value
     * does not re-emit.
     */
    override fun observeCurrentUser(): Observable<Optional<User>> = ((userLocalDataSource.payload as AppPreferences).lazyValue.value as Observable<Optional<String?>>)
        .map(UserJsonMapper)
        .distinctUntilChanged()

    /**
     * Mutation errors are converted by ErrorToAuthErrorMapper. Because that happens before
     * flatMap, the IllegalStateException that JwtTokenMapper raises for a blank token reaches the
     * caller unconverted.
     */
    override fun registerUser(email: String, newEmail: String, password: String): Single<String> =
        userRemoteDataSource.graphqlApi.updateUserEmail(UpdateUserEmailMutation(email, newEmail, password))
            .onErrorResumeNext { ErrorToAuthErrorMapper.apply(it) as Single<UpdateUserEmailMutation.UpdatedUserEmail> }
            .flatMap(JwtTokenMapper)

    /**
     * Reduces each Optional user to whether it is present. distinctUntilChanged keeps user updates
     * that leave presence unchanged from re-emitting.
     */
    override fun observeLoginState(): Observable<Boolean> = observeCurrentUser()
        .map(UserPresenceMapper)
        .distinctUntilChanged()

    /**
     * Nothing happens when no user is stored, because load() is then an empty Maybe. Otherwise the
     * remote mutation runs first, and andThen saves the copy with the new optIn only after it
     * completes, so a failed request leaves the local user unchanged.
     */
    override fun loginUser(optIn: Boolean): Maybe<User> = userLocalDataSource.load().flatMapSingle { user ->
        userRemoteDataSource.graphqlApi.updateUser(UpdateUserMutation(optIn))
            .andThen(updateUser(user.copy(optIn = optIn)))
    }

    /**
     * Reads the raw boolean under USER_PUSH_NOTIFICATIONS_ENABLED and returns false when it was
     * never written.
     */
    override fun isLoggedIn(): Boolean = (userLocalDataSource.payload as AppPreferences).preferences.getBoolean("USER_PUSH_NOTIFICATIONS_ENABLED", false)

    override fun getCart(): Single<UserPrefsData> = userRemoteDataSource.graphqlApi.fetchUserPreferences(UserPreferencesQuery())
        .map(BrandSearchResultMapper(userRemoteDataSource))

    /**
     * Reads synchronously from preferences and returns 0 when no value is stored.
     */
    override fun getCartCount(): Int = (userLocalDataSource.payload as AppPreferences).preferences.getInt("USER_CART_COUNT", 0)

    /**
     * The language is read when the user is mapped, at subscription time. A null email becomes an
     * empty string, and with no stored user DefaultSubjectAttributesCallable supplies the
     * attributes instead.
     */
    override fun getCountry(): Single<EppoSubjectAttributes> = userLocalDataSource
        .load()
        .map { user -> EppoSubjectAttributes(user.id, languageManager.getLanguage(), user.email ?: "") }
        .switchIfEmpty(Single.fromCallable(DefaultSubjectAttributesCallable()))

    /**
     * The load runs lazily on each subscription, and its result is cast to the list type the
     * interface returns.
     */
    override fun getSchemaOptions(): Single<List<SchemaOption>> = Single.fromCallable(PreferredSchemasLoader(userLocalDataSource, 0)) as Single<List<SchemaOption>>

    override fun selectSchemaOption(schemaOption: SchemaOption): Completable = (Single.fromCallable(PreferredSchemasLoader(userLocalDataSource, 0)) as Single<List<SchemaOption>>)
        .flatMapCompletable {
            // The selected option goes first, followed by the previous ones, capped at 20
            val orderedSet = buildSet<SchemaOption> {
                // buildSet keeps insertion order, so adding the selection before the others puts
                // it first.
                add(schemaOption)
                // The minus removes the selection from the old list and the set drops repeats. For
                // example, an old list [A, B, C] with B selected gives [B, A, C].
                addAll(it - schemaOption)
            }
            // With 20 stored options and a new selection X, X is kept and the last old option
            // falls off.
            val newList = orderedSet.take(20)
            // The write only runs after the load has emitted, so a failed load skips it.
            Completable.fromCallable(PreferenceWriteCallable(userLocalDataSource, newList, 1))
        }

    /**
     * Single.defer calls the PushNotificationToggle supplier on each subscription, so its work
     * runs per subscriber rather than at call time.
     */
    override fun setPushNotificationsEnabled(enabled: Boolean): Single<Boolean> =
        Single.defer(PushNotificationToggle(this, enabled))

    override fun setNewsletterSubscribed(subscribed: Boolean): Completable =
        Completable.fromCallable(PushNotificationsSaveTask(userLocalDataSource, subscribed))

    /**
     * Answered synchronously from the local store.
     */
    override fun getRecentSearches(): Set<String> = userLocalDataSource.favouriteProductIds()

    override val favoriteIds: Set<String> get() = userLocalDataSource.getFavouriteBrandSlugs()

    /**
     * Writes cartNumber through CartCountSaveTask, lazily on subscription.
     */
    override fun removeCartItem(cartNumber: Int): Completable =
        Completable.fromCallable(CartCountSaveTask(userLocalDataSource, cartNumber))

    override fun saveSelectedCategories(categories: Set<String>): Completable =
        Completable.fromCallable(FavouritesProductsSaveTask(userLocalDataSource, categories))

    override fun removeFavorites(items: Set<String>): Completable =
        Completable.fromCallable(FavouritesBrandsSaveTask(userLocalDataSource, items))

    /**
     * Emits the server's validation result unchanged, with nothing cached locally.
     */
    override fun checkEmailExists(email: String): Single<Boolean> =
        userRemoteDataSource.graphqlApi.validateEmail(ValidateEmailQuery(email))

    /** Sign-out: drops the signed-in user's cart from the local database. */
    fun reset(): Completable = Completable.fromAction { cartLocalDataSource.cartDao.clear() }

    /**
     * Stateless singleton shared by every getAuthToken call; a null memberId maps to an empty
     * string.
     */
    private object UserNameMapper : Function<User, String> {
        override fun apply(user: User): String = user.memberId ?: ""
    }

    /**
     * Presence of the Optional is what observeLoginState reports as true.
     */
    private object UserPresenceMapper : Function<Optional<User>, Boolean> {
        override fun apply(userOptional: Optional<User>): Boolean = userOptional.isPresent
    }

    /**
     * Turns a null or blank jwtToken into an error, so registerUser never emits an empty token.
     */
    private object JwtTokenMapper : Function<UpdateUserEmailMutation.UpdatedUserEmail, Single<String>> {
        override fun apply(result: UpdateUserEmailMutation.UpdatedUserEmail): Single<String> {
            val token = result.jwtToken
            return if (token.isNullOrBlank()) {
                Single.error(IllegalStateException("Empty JWT token received"))
            } else {
                Single.just(token)
            }
        }
    }
}

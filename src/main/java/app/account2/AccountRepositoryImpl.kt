/*
 * Implements the account repository mostly by delegating to the remote account repository, and
 * adds some local state: two count subjects, a serialized schema-options subject and an in-memory
 * sort order. saveSchemaOption re-reads the options after a selection and pushes them into the
 * subject, which observeSchemaOptions merges with a fresh remote read. refreshUser loads the user,
 * fetches preferences data, then runs several syncs in parallel before refreshing miscellaneous
 * data. Helper function classes in this package receive this instance and call back into
 * remoteSource or clearCartItem.
 */
package app.account2

import app.account.UserNameSync
import app.dispatch3.Language
import app.dispatch3.SortOption
import app.remoteconfig.ShopConfig
import app.presentation.view.PushNotificationPrefsSync
import app.presentation.view.ShopPreferenceSync
import app.repository.MiscellaneousRepository
import app.repository.UserRepository
import app.repository.CartService
import app.remoteconfig.LanguageManager
import app.home2.UserPrefsData
import app.repository.AccountRepository as RemoteAccountRepository
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.SchemaOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.Callable

class AccountRepositoryImpl(
    val remoteSource: RemoteAccountRepository,
    private val cartRepository: UserRepository,
    private val userRepository: CartService,
    private val miscellaneousRepository: MiscellaneousRepository,
    private val preferencesStore: LanguageManager,
) : AccountRepository {
    @JvmField internal val cartCountSubject: BehaviorSubject<Int?> = BehaviorSubject.create()
    /**
     * Fed with the size of the recent-searches set each time getItemCountStream is called. For
     * example, three stored searches push 3.
     */
    @JvmField internal val itemCountSubject: BehaviorSubject<Int?> = BehaviorSubject.create()
    /**
     * Serialized so that onNext calls arriving from different threads are delivered one at a time.
     * Within this class it emits only after a saveSchemaOption succeeds.
     */
    private val schemaOptionsSubject: Subject<List<SchemaOption>> = BehaviorSubject.create<List<SchemaOption>>().toSerialized()
    /**
     * Held only in memory, so each new instance starts again from ShopConfig.defaultSort.
     */
    private var sortBy: SortOption = ShopConfig.defaultSort

    /**
     * Pushes the current count before returning, so every call re-emits it to existing subscribers
     * even when it has not changed.
     */
    override fun getItemCountStream(): BehaviorSubject<Int?> =
        itemCountSubject.apply { onNext(remoteSource.getRecentSearches().size) }

    override fun getUserMaybe(makeRequestIfEmpty: Boolean): Maybe<User> = remoteSource.currentUser

    override fun checkEmailExists(email: String): Single<Boolean> = remoteSource.checkEmailExists(email)

    /**
     * A Maybe that completes without a user becomes a Single that never emits or terminates.
     * Chains built on it, such as updateName and the user syncs in refreshUser, then stay pending
     * instead of failing.
     */
    override fun getCurrentUser(): Single<User> = remoteSource.currentUser
        .switchIfEmpty(Single.never<User>())

    override fun getLanguage(): Language = preferencesStore.getLanguage()

    /**
     * The remote update runs first. The language is stored locally only after it completes, so a
     * failed remote call leaves the stored language as it was.
     */
    override fun setLanguage(language: Language): Completable = remoteSource.setLanguage(language)
        .andThen(
            Completable.fromCallable(
                Callable {
                    preferencesStore.setLanguage(
                        language,
                    )
                },
            ),
        )

    override fun isLoggedIn(): Boolean = remoteSource.isLoggedIn()

    override fun getSortOrder(): SortOption = sortBy

    /**
     * Deferred, so the field changes only when the Completable is subscribed, and again on each
     * subscription.
     */
    override fun setSortOrder(sortBy: SortOption): Completable = Completable.fromAction { this.sortBy = sortBy }

    override fun saveSchemaOption(schemaOption: SchemaOption): Completable {
        // Selects the option remotely, re-fetches the full list and publishes it through
        // SchemaOptionsSink; the list is then dropped from the result. The !! throws
        // NullPointerException at call time if the remote returns null.
        return remoteSource.selectSchemaOption(schemaOption)!!
            .andThen(remoteSource.getSchemaOptions())
            .doOnSuccess(SchemaOptionsSink(schemaOptionsSubject))
            .ignoreElement()
    }

    /**
     * Like getItemCountStream, this re-emits the remote cart count on every call. clearCartItem
     * also writes to this subject.
     */
    override fun getCartCountStream(): BehaviorSubject<Int?> =
        cartCountSubject.apply { onNext(remoteSource.getCartCount()) }

    override fun getAuthToken(): Single<String> = remoteSource.getAuthToken()

    override fun removeFavorites(ids: Set<String>): Completable = remoteSource.removeFavorites(ids)

    override fun getRecentSearches(): Set<String> = remoteSource.getRecentSearches()

    override fun getSchemaOptions(): Single<List<SchemaOption>> = remoteSource.getSchemaOptions()

    /**
     * Only after the remote save completes does an Items action run, built from 0, this instance
     * and the saved set.
     */
    override fun saveSelectedCategories(selectedCategories: Set<String>): Completable =
        remoteSource.saveSelectedCategories(selectedCategories).doOnComplete(
            Items(
                0,
                this,
                selectedCategories,
            ),
        )

    override fun addToCart(cartAddress: Cart.CartAddress): Completable = remoteSource.addToCart(cartAddress)!!

    override fun getFavoriteIds(): Set<String> = remoteSource.favoriteIds

    override fun updateName(
        firstName: String,
        lastName: String,
    ): Completable {
        // Resolves the current user and registers it remotely with its email, or "" when that is
        // null, plus the new names. The returned token goes to UserTokenMapper along with this
        // user and firstName, and the updated user it yields is discarded.
        return getCurrentUser()
            .flatMap(
                Function { user: User ->
                    remoteSource.registerUser(
                        user.email ?: "",
                        firstName,
                        lastName,
                    )
                        .flatMap(UserTokenMapper(this, user, firstName))
                },
            )
            .ignoreElement()
    }

    // Failures while syncing the user's preferences are logged and skipped.
    override fun refreshUser(): Completable = cartRepository.getUser().ignoreElement()
        .andThen(
            remoteSource.getCart()
                .flatMapCompletable(
                    Function { response: UserPrefsData ->
                        Completable.mergeArrayDelayError(
                            // The account's bag, fetched and stored as the bag's own load does, so
                            // its count shows right after sign-in.
                            userRepository.clearCart()
                                .flatMapCompletable(CartCountMapper(this)),
                            saveSelectedCategories(
                                response.favouriteProductIds,
                            ),
                            remoteSource.removeFavorites(
                                response.favouriteBrandsSlugs,
                            ),
                            this.getCurrentUser()
                                .flatMapCompletable(UserNameSync(2, this, response.userName)),
                            this.getCurrentUser().flatMapCompletable(
                                PushNotificationPrefsSync(
                                    response.isPushNotificationsEnabled,
                                    this,
                                ),
                            ),
                            this.getCurrentUser()
                                .flatMapCompletable(
                                    ShopPreferenceSync(
                                        this,
                                        null, // the preferences query carries no shop preference
                                    ),
                                ),
                            Single.fromCallable<Language>(Callable {
                                // Uses Language.EnglishEu when no language is stored.
                                // LanguageChangeMapper then sends it remotely only if it differs
                                // from response.language. mergeArrayDelayError lets every merged
                                // sync finish before any error reaches RefreshErrorHandler.
                                preferencesStore.language ?: Language.EnglishEu
                            })
                                .flatMapCompletable(LanguageChangeMapper(response.language, this)),
                        )
                    },
                ),
        )
        .onErrorResumeNext(RefreshErrorHandler)
        .andThen(miscellaneousRepository.refreshData().doOnError(ErrorLogger).onErrorComplete())

    /**
     * The value pushed to cartCountSubject is the itemId argument itself. CartCountMapper passes a
     * summed quantity here, so after refreshUser the subject holds that total: quantities 2 and 3
     * push 5.
     */
    override fun clearCartItem(itemId: Int): Completable = remoteSource.removeCartItem(itemId)!!
        .doOnComplete { cartCountSubject.onNext(itemId) }

    /**
     * Emits the remote list once per subscription, plus every list later pushed by
     * saveSchemaOption. distinctUntilChanged drops a list equal to the one just emitted, such as a
     * re-fetch that matches the initial read.
     */
    override fun observeSchemaOptions(): Observable<List<SchemaOption>> = Observable.merge(
        remoteSource.getSchemaOptions()
            .toObservable(),
        schemaOptionsSubject.hide(),
    ).distinctUntilChanged()
}

/*
 * Declares the account contract that callers compose as RxJava streams: login and registration,
 * schema options, cart, preferences, language, favourites and notification settings. A few members
 * answer synchronously with plain values, while the rest are deferred Rx types that only do work
 * once subscribed.
 */
package app.repository

import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.SchemaOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import app.dispatch3.Language
import app.dispatch3.EppoSubjectAttributes
import app.home2.UserPrefsData

interface AccountRepository {
    fun loginUser(refresh: Boolean): Maybe<User>
    fun registerUser(username: String, password: String, adCampaign: String): Single<String>
    fun getSchemaOptions(): Single<List<SchemaOption>>
    /**
     * The Completable here and in addToCart and removeCartItem is nullable, so callers must check
     * for null before subscribing.
     */
    fun selectSchemaOption(option: SchemaOption): Completable?
    fun getCart(): Single<UserPrefsData>

    /** Same as [getCart]: the user's preferences from the account query. */
    fun cart(): Single<UserPrefsData> = getCart()

    fun addToCart(address: Cart.CartAddress): Completable?
    fun removeCartItem(i: Int): Completable?
    fun getCountry(): Single<EppoSubjectAttributes>
    val favoriteIds: Set<String>
    fun getCartCount(): Int
    fun getAuthToken(): Single<String>
    fun observeLoginState(): Observable<Boolean>
    /**
     * Optional lets this stream signal a missing user as an empty Optional, since RxJava 3 streams
     * cannot emit null.
     */
    fun observeCurrentUser(): Observable<Optional<User>>
    fun isLoggedIn(): Boolean

    val currentUser: Maybe<User>
    fun updateUser(user: User): Single<User>

    fun getRecentSearches(): Set<String>

    fun checkEmailExists(email: String): Single<Boolean>

    fun removeFavorites(ids: Set<String>): Completable
    fun getLanguage(): Language
    fun setLanguage(language: Language): Completable

    fun setNewsletterSubscribed(subscribed: Boolean): Completable

    fun setPushNotificationsEnabled(enabled: Boolean): Single<Boolean>

    fun saveSelectedCategories(categoryIds: Set<String>): Completable
}

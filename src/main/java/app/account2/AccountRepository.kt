/*
 * Declares the account operations the app uses: reading and updating the signed-in user, cart and
 * favourites, schema options, language, sort order, and a full refresh of stored preferences. Work
 * that may reach the network returns an RxJava type and runs only when subscribed. Local reads
 * such as language, sort order, favourites and recent searches return plain values at once.
 */
package app.account2

import app.dispatch3.Language
import app.dispatch3.SortOption
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.SchemaOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

interface AccountRepository {
    fun getCurrentUser(): Single<User>

    fun getUserMaybe(makeRequestIfEmpty: Boolean): Maybe<User>

    fun observeSchemaOptions(): Observable<List<SchemaOption>>

    fun updateName(
        firstName: String,
        lastName: String,
    ): Completable

    /**
     * Returns the subject itself, so a new subscriber gets the latest count at once and a holder
     * can also push counts into it.
     */
    fun getCartCountStream(): BehaviorSubject<Int?>

    fun getItemCountStream(): BehaviorSubject<Int?>

    fun isLoggedIn(): Boolean

    fun checkEmailExists(email: String): Single<Boolean>

    fun addToCart(cartAddress: Cart.CartAddress): Completable

    fun getAuthToken(): Single<String>

    fun getSchemaOptions(): Single<List<SchemaOption>>

    fun removeFavorites(ids: Set<String>): Completable

    fun saveSelectedCategories(selectedCategories: Set<String>): Completable

    fun setLanguage(language: Language): Completable

    fun getLanguage(): Language

    fun clearCartItem(itemId: Int): Completable

    fun getFavoriteIds(): Set<String>

    fun getRecentSearches(): Set<String>

    fun saveSchemaOption(schemaOption: SchemaOption): Completable

    fun getSortOrder(): SortOption

    fun setSortOrder(sortBy: SortOption): Completable

    fun refreshUser(): Completable
}

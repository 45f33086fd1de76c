/*
 * Declares account operations: registration, login, logout, a logged-in check, loading the user
 * and addresses, and password reset, each as a Single, Maybe or Completable.
 */
package app.repository

import app.home2.SocialAuthResultData
import app.home2.UserWarningsData
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface UserRepository {

    /**
     * Last name and birthdate may be null, and the Single emits the registered user.
     */
    fun register(
        firstName: String,
        lastName: String?,
        birthdate: String?,
        email: String,
        password: String
    ): Single<User>

    fun getUser(): Single<User>

    fun login(email: String, password: String): Single<UserWarningsData>

    fun isLoggedIn(): Maybe<Boolean>

    fun logout(): Completable

    /**
     * Each result is the social sign-in data that the address request gives.
     */
    fun getBillingAddress(userId: String): Single<SocialAuthResultData>

    /**
     * Like the billing call, it gives social sign-in data for the user id.
     */
    fun getShippingAddress(userId: String): Single<SocialAuthResultData>

    fun resetPassword(email: String): Completable
}

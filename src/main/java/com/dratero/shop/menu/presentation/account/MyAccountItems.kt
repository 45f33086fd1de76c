package com.dratero.shop.menu.presentation.account

import app.dispatch3.Language
import app.remoteconfig.ShopConfig
import app.repository.AccountRepository
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * The signed-in user's login token for the shop's web pages: its JWT's shop_token claim, as the
 * first commit's app-login links carry it (ResultFunction kind 0); empty without one.
 */
internal fun AccountRepository.getToken(): Single<String> =
    currentUser.map { it.jwtToken.shopToken().orEmpty() }.defaultIfEmpty("")

/** The signed-in user, on every change. */
internal fun AccountRepository.observeUser(): Observable<User> =
    observeCurrentUser().filter { it.isPresent }.map { it.get() }

/** The www site of the store of [language]. */
internal fun ShopConfig.getBaseWwwUrl(language: Language): String = buildBaseUrl(language)

/** The shop_token claim of this JWT; null for a blank or undecodable one, which is logged. */
private fun String?.shopToken(): String? {
    val jwt = this
    if (jwt.isNullOrBlank()) {
        Timber.d(IllegalArgumentException("Jwt token can't be null"))
        return null
    }
    return try {
        JWT(jwt).getClaim("shop_token").asString()
    } catch (e: DecodeException) {
        Timber.d(e)
        null
    }
}

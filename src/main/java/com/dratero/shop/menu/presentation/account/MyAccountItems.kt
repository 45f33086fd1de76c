package com.dratero.shop.menu.presentation.account

import app.aboutus.NavigationTarget
import app.di.providers2.ProtoWriterProvider
import app.dispatch3.Language
import app.menu2.MyOrdersScreen
import app.remoteconfig.LanguageManager
import app.remoteconfig.ShopConfig
import app.repository.AccountRepository
import com.dratero.shop.R
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The my-account menu rows: orders and notification settings open their screens, the returns row
 * (item 2) opens the returns page through the login link and so shows once the login [token] is
 * known, and the log-out row is item 1.
 */
internal fun LanguageManager.getMyAccountItems(token: String?): List<NavigationTarget> =
    listOfNotNull(
        NavigationTarget.ScreenTarget(MyOrdersScreen.instance, R.string.my_orders_title),
        token?.let { NavigationTarget.ItemIndex(2, R.string.returns) },
        NavigationTarget.ScreenTarget(ProtoWriterProvider.instance, R.string.notifications),
        NavigationTarget.ItemIndex(1, R.string.log_out),
    )

/** The signed-in user's login token for the shop's web pages. */
internal fun AccountRepository.getToken(): Single<String> = getAuthToken()

/** The signed-in user, on every change. */
internal fun AccountRepository.observeUser(): Observable<User> =
    observeCurrentUser().filter { it.isPresent }.map { it.get() }

/** The www site of the store of [language]. */
internal fun ShopConfig.getBaseWwwUrl(language: Language): String = buildBaseUrl(language)

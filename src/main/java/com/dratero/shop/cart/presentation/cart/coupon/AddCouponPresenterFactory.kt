/*
 * Builds the add-coupon dialog's presenter from the app component: create casts its argument to
 * that component, and createPresenter takes each dependency from it.
 */
package com.dratero.shop.cart.presentation.cart.coupon

import app.di.AppComponent
import app.di.providers.ErrorMessageMapper

/** Builds the add-coupon dialog's presenter from the app-wide component. */
class AddCouponPresenterFactory(private val app: AppComponent) {

    fun createPresenter(): AddCouponPresenter = with(app) {
        AddCouponPresenter(
            context,
            accountService,
            getAnalyticsManager(),
            getSchedulerProvider(),
            ErrorMessageMapper(authCoordinator(), errorStateUpdater(), getResources(), getLanguageManager()),
        )
    }

    companion object {
        /**
         * Null, or any object that is not an AppComponent, makes this cast throw.
         */
        fun create(app: Any?): AddCouponPresenterFactory = AddCouponPresenterFactory(app as AppComponent)
    }
}

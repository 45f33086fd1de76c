package com.dratero.shop.core.presentation.widgets.cart

import android.content.Context
import com.dratero.shop.core.infrastructure.AppInterface

/**
 * Opens the cart screen through the app-wide cart service; fromLaunch is handed on as the
 * service's openOrderListOnBack.
 */
fun Context.startCart(fromLaunch: Boolean) {
    (applicationContext as AppInterface).getAppComponent().getOrders().openCart(fromLaunch)
}

package com.dratero.shop.core.presentation.widgets.cart

import android.content.Context
import com.dratero.shop.core.infrastructure.AppInterface

/**
 * Opens the cart screen (its container, over the main screen) through the app-wide cart service;
 * fromLaunch is handed on as the container's scroll to the order summary. The service's openCart
 * only goes back to the cart root inside an open container.
 */
fun Context.startCart(fromLaunch: Boolean) {
    (applicationContext as AppInterface).getAppComponent().getOrders().openPayment(fromLaunch)
}

package com.dratero.shop.home.presentation.categories

import app.inboxscreen.InboxScreen
import app.navigation4.RootRouter
import com.dratero.shop.App

/**
 * Targets of the popular-categories toolbar's cart and inbox buttons: the cart opens as
 * CartService.openCart(false) opens it (its container, over the main screen), the inbox is its
 * own screen on the main router.
 */
fun RootRouter.toCart() = (App.getComponent() as app.di.AppComponent).getOrders().openCart(false)

fun RootRouter.toInbox() = navigateTo(InboxScreen.instance)

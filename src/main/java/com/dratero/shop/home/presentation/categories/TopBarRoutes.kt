package com.dratero.shop.home.presentation.categories

import app.inboxscreen.InboxScreen
import app.navigation4.RootRouter
import screen.factory.CartFragmentScreen

/**
 * Targets of the popular-categories toolbar's cart and inbox buttons on the main router: the cart
 * is the main stack's cart screen (as CartService.openCart(false) opens it), the inbox its own
 * screen.
 */
fun RootRouter.toCart() = backTo(CartFragmentScreen(false))

fun RootRouter.toInbox() = navigateTo(InboxScreen.instance)

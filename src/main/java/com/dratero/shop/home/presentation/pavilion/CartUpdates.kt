package com.dratero.shop.home.presentation.pavilion

import app.brandsearch.CompositeHandler
import app.repository.CartService
import io.reactivex.rxjava3.core.Completable

/**
 * Completes on the next change of the cart that this handler holds: the app graph hands the
 * pavilion home pages a CompositeHandler over its CartService (kind 9). The cart's first emission
 * is its state at subscription, so it is skipped.
 */
fun CompositeHandler.awaitCartUpdates(): Completable =
    (target as CartService).observeCart().skip(1).firstElement().ignoreElement()

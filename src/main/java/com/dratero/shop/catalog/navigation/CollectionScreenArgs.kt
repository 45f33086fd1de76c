package com.dratero.shop.catalog.navigation

/** The collection screen's arguments: the shop source that CollectionPresenter reads. */
typealias CollectionScreenArgs = app.navigation.args.ShopSource

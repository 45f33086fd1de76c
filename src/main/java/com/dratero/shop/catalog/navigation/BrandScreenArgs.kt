package com.dratero.shop.catalog.navigation

/** The brand screen's arguments: the screen args that BrandPresenter reads. */
typealias BrandScreenArgs = app.navigation.args.ScreenArgs

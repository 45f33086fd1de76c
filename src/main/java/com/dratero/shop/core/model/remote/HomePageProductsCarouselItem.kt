package com.dratero.shop.core.model.remote

/** A home page row of products: the home pages' carousel items under the name that the carousel delegates use. */
typealias HomePageProductsCarouselItem = app.home2.HomePageItemBase

package app.data.sources

import app.ui.catalog2.RecommendedProductsDelegate

/** The product page's carousel holder, whose visible products the page reports. */
typealias ProductShortViewHolder = RecommendedProductsDelegate.CarouselViewHolder

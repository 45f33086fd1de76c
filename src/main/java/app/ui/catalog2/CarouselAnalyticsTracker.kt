package app.ui.catalog2

/**
 * The product carousel item under the name that its click and tracking handlers use.
 */
typealias CarouselAnalyticsTracker = RecommendedProductsItem

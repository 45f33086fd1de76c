package app.data.sources

/**
 * A list holder that shows a product carousel and hands out its visible products: the product
 * page's carousel holders (RecommendedProductsDelegate.CarouselViewHolder) are such holders.
 */
typealias ProductShortViewHolder = ProductShortSource

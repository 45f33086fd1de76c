package cart.ui

// The cart's adapter item types, named here as the cart code refers to them.
typealias TopMessageItem = TopMessageData

typealias UnavailableWarningItem = ProductUnavailableWarningItem

typealias CartListDiffResult = CartProductsCarouselItem

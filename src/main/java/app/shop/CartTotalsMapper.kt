package app.shop

/** Maps a returned cart, with its totals, to the local Cart: CartFetchFunction under the name that CartService2 uses. */
typealias CartTotalsMapper = CartFetchFunction

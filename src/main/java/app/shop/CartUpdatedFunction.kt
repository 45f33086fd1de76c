package app.shop

/** Maps a returned cart to the local Cart: CartRepositoryFunction under the name that its callers use. */
typealias CartUpdatedFunction = CartRepositoryFunction

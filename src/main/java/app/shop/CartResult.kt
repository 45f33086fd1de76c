package app.shop

/** The cart that every cart query and mutation returns (the CTCartResult fragment). */
typealias CartResult = app.cart2.CartResult

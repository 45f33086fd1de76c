package app.requests

/** Sets the cart's "pudo" custom field (the chosen pick-up point), a JSON value, and returns the cart. */
typealias SetCartCustomFieldMutation = app.cart.CartSetShippingPudoMutation

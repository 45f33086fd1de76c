package app.graphql.input

/** The discount code state of the cart schema, one enum for both packages. */
typealias DiscountState = app.cart.input.DiscountState

package app.graphql.input

/** The shipping address input under the name that the profile address mutation gives it. */
typealias UpdateShippingAddressInput = UpdateShippingAddress

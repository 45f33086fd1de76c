package app.graphql.input

/** The address filter input under the name that the shipping method details query gives it. */
typealias AddressFilterInput = AddressFilter

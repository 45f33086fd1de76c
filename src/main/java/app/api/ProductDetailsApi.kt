package app.api

/**
 * The shop GraphQL service under the name that the holder lambdas' constructors give it
 * (IterableAction(ProductDetailsApi), as the data component builds it with its GraphqlService).
 */
typealias ProductDetailsApi = GraphqlService

package api

/**
 * The shop GraphQL service under the name that the holder lambdas' constructors give it
 * (ViewBinder(GraphqlApi), AlgoliaBrandMapper(GraphqlApi), as the data component builds them with
 * its GraphqlService).
 */
typealias GraphqlApi = app.api.GraphqlService

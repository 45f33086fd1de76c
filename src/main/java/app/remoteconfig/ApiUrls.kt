package app.remoteconfig

import stubs.graphql.GraphqlBackend

/**
 * GraphQL endpoints for the general and the ct API paths; the setting `shop.graphql.backend`
 * (see stubs.graphql.GraphqlBackend) points them at another backend; it is read on each use.
 */
object ApiUrls {
    val GRAPHQL_URL get() = GraphqlBackend.endpoint("/graphql", "https://ctapi.shop.example/graphql")
    val CT_GRAPHQL_URL get() = GraphqlBackend.endpoint("/ct/graphql", "https://ctapi.shop.example/ct/graphql")
}

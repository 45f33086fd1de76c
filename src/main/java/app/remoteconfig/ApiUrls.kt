package app.remoteconfig

import stubs.graphql.GraphqlBackend

/**
 * GraphQL endpoints for the general and the ct API paths; the setting `shop.graphql.backend`
 * (see stubs.graphql.GraphqlBackend) points them at another backend.
 */
object ApiUrls {
    val GRAPHQL_URL = GraphqlBackend.endpoint("/graphql", "https://ctapi.shop.example/graphql")
    val CT_GRAPHQL_URL = GraphqlBackend.endpoint("/ct/graphql", "https://ctapi.shop.example/ct/graphql")
}

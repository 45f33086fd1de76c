package app.remoteconfig

/**
 * Fixed GraphQL endpoints for the general and the ct API paths.
 */
object ApiUrls {
    val GRAPHQL_URL = "https://ctapi.shop.example/graphql"
    val CT_GRAPHQL_URL = "https://ctapi.shop.example/ct/graphql"
}

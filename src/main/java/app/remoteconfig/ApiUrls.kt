package app.remoteconfig

/**
 * Fixed GraphQL endpoints for the general and the ct API paths.
 */
object ApiUrls : androidx.datastore.preferences.protobuf.q_2() {
    val GRAPHQL_URL = "https://ctapi.shop.example/graphql"
    val CT_GRAPHQL_URL = "https://ctapi.shop.example/ct/graphql"
}

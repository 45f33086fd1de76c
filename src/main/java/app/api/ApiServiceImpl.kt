package app.api

import com.apollographql.apollo.ApolloClient

/**
 * The ApiService that ApiServiceProvider builds on the cart endpoint's client; each call goes
 * through CartApiImpl.
 */
class ApiServiceImpl(client: ApolloClient) : ApiService, CartApi by CartApiImpl(client)

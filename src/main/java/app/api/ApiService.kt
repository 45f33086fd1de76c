package app.api

/**
 * The cart and order service that the data component hands out: the operations of CartApi, sent
 * to the cart GraphQL endpoint.
 */
interface ApiService : CartApi

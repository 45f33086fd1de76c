package app.api

/**
 * The shop service that the data component hands out: the operations of ShopApi, sent to the shop
 * GraphQL endpoint. GraphQlRepository implements it.
 */
interface GraphqlService : ShopApi

package app.deeplink2

/**
 * Module of the app graph for the favourites service; the providers that take it read nothing
 * from it.
 */
class MappingHelper

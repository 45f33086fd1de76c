package deeplink

/**
 * Module of the deep-link graph: the providers of the link parsers and routers take it, and none
 * reads anything from it.
 */
class DeepLinksModule

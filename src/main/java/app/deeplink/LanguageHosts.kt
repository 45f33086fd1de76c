package app.deeplink

import app.dispatch3.Language

/**
 * The end of the host names of a language's store: a link's host that ends with it belongs to
 * that store.
 */
val Language.hostSuffix: String
    get() = domain

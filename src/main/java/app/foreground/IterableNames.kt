package app.foreground

/** The Iterable in-app message under the name that this package's callers import. */
typealias InAppMessage = com.iterable.iterableapi.IterableInAppMessage

package app.foreground

/** The Iterable embedded message under the name that its readers import. */
typealias EmbeddedMessage = com.iterable.iterableapi.IterableEmbeddedMessage

package app.util

/** An in-app message as the inbox flow emits it. */
typealias InboxMessage = com.iterable.iterableapi.IterableInAppMessage

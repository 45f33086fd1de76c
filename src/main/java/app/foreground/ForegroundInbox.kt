package app.foreground

/** The in-app message manager that the inbox flow reads (Iterable's, a stand-in in stubs/). */
typealias ForegroundInbox = com.iterable.iterableapi.IterableInAppManager

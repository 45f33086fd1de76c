package app.navigation

/** A registered result listener; dispose() removes it. */
typealias ResultListenerHandle = listeners.ResultListenerRegistration

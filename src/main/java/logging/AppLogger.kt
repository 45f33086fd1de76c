package logging

/**
 * The app's logger under the name that this package's callers import.
 */
typealias AppLogger = app.log.AppLogger

typealias ErrorLogger = app.log.AppLogger

typealias Logger = app.log.AppLogger

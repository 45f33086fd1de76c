package app.notifications

/**
 * The tag under which a registry such as the app-update listener registry logs.
 */
class LogTag(val tag: String)

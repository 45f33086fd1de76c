package app.navigation5

/**
 * Navigation options of a forward command: when a command carries them, the navigator slides
 * the new screen in.
 */
object Router

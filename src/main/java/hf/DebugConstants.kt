package hf

/**
 * The debug screens' settings: the CMS-Environment header value that the debug screen edits (empty:
 * none), and the value that the debug screens read when their views are made.
 */
object DebugConstants {
    var environment: String = ""

    const val value: String = "debug"
}

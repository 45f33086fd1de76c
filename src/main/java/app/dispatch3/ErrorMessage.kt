/*
 * Holds an error either as a string resource id or as literal text, for the caller to resolve when
 * it is shown.
 */
package app.dispatch3

sealed class ErrorMessage {
    data class ResourceError(val resId: Int) : ErrorMessage()
    data class StringError(val message: String) : ErrorMessage()
}

package app.errorhandling

/** Takes an error that a screen could not handle itself, to show the error screen for it. */
interface ErrorHandler {
    fun onError(throwable: Exception)
}

/*
 * Three load outcomes: in progress, done, or failed with the thrown error.
 */
package app.product.details

sealed class LoadState {

  object Loading : LoadState()

  object Success : LoadState()

  data class Failed(val error: Throwable) : LoadState()
}

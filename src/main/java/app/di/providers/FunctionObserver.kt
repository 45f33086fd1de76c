package app.di.providers

import androidx.lifecycle.Observer

/**
 * Hands each value that a LiveData emits to [function].
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}

package callbacks

import app.di.providers.BaseViewModel

/**
 * Message callbacks grouped under one class and selected by [index]; each takes the text that
 * ErrorMessageMapper picked for an error.
 */
class MessageLambda(private val owner: Any?, private val index: Int) : (String?) -> Unit {

    override fun invoke(message: String?) {
        when (index) {
            // Index 1 and any other: the view model shows the text as a one-shot error.
            else -> (owner as BaseViewModel).showError(message.orEmpty())
        }
    }
}

package app.navigation3

import com.github.terrakok.cicerone.ResultListener

/**
 * Hands a screen's text result to [handler].
 */
class ResultListenerAdapter(private val handler: (String) -> Unit) : ResultListener {

    override fun onResult(data: Any) {
        handler(data as String)
    }
}

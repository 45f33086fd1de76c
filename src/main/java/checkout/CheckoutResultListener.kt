/*
 * Forwards whatever result the router delivers, unchanged, to the wrapped action.
 */
package checkout

import app.brands.ActionLambda
import com.github.terrakok.cicerone.ResultListener

class CheckoutResultListener(
    val callback: ActionLambda
) : ResultListener {

    override fun onResult(it: Any) {
        callback.invoke(it)
    }
}

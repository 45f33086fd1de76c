/*
 * Acts as a one-argument function over a bound receiver: calling it casts the receiver to
 * MessageView and shows the string, so a receiver of another type throws ClassCastException.
 */
package app.presentation.callbacks

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to MessageView.showMessage
class ViewStringCaller(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (String) -> Any? {
    override fun invoke(message: String) {
        (receiver as MessageView).showMessage(message)
    }
}

/*
 * Function reference that forwards its single argument to onItemClick on the bound receiver. That
 * receiver must be a BasePavilionHomePagePresenter.
 */
package app.home.pavilion

import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import kotlin.jvm.internal.FunctionReferenceImpl

class PresenterFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        (receiver as BasePavilionHomePagePresenter<Any?, *>).onItemClick(p1)
    }
}

/*
 * A two-argument callback whose meaning depends on kind. With 0 it casts its target to
 * CartFragment and its arguments to a CartListDiffResult and a RecyclerView. With any other value
 * it casts the target to a MultiActionFunction and invokes it with no arguments.
 */
package cart.ui

import app.dispatch.MultiActionFunction
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.cart.presentation.cart.CartFragment
import io.reactivex.rxjava3.core.Single

class CartFragmentCallback(
    private val lambda: Any,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val fragment = lambda as CartFragment
                val item = p1 as CartListDiffResult
                val recyclerView = p2 as RecyclerView

                // The visible-item lookup is wrapped in a Single, so it runs only when
                // trackVisibleItems subscribes, not while this callback runs.
                val callable = CartFragment.CartFragmentCallable(recyclerView)
                val observable = Single.fromCallable(callable)
                fragment.trackVisibleItems(
                    item,
                    observable
                )
            }
            else -> {
                val dispatcherImpl = lambda as MultiActionFunction
                val itemId = p1 as String
                val bundle = p2 as Bundle
                dispatcherImpl()
            }
        }
    }
}

/*
 * A Consumer that receives a Disposable and turns on the presenter's loading state; the Disposable
 * itself is not used.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ShowLoadingConsumer<T>(
    private val presenter: CartPresenter
) : Consumer<Disposable> {
    override fun accept(d: Disposable) {
        presenter.setLoading(true)
    }
}

/*
 * An Rx Action that, when run, shows loading on the presenter's view state, cast to BrandView,
 * then sets resultRef to null.
 */
package brand

import com.dratero.shop.catalog.presentation.brand.BrandPresenter
import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref

class ClearBrandAction(val presenter: BrandPresenter, val resultRef: Ref.ObjectRef<Any?>) : Action {
    override fun run() {
        (presenter.viewState as BrandView).showLoading()
        resultRef.element = null
    }
}

/*
 * Acts as a view binding whose root is target cast to ConstraintLayout, and as a consumer of a
 * Disposable that puts a presenter's view into a busy state. Kind 3 shows the opt-in presenter's
 * progress; every other kind shows the checkout user info presenter's loading.
 */
package app.presentation.view

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import api.GraphqlApi
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.optin.presentation.OptInPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

// Shared implementation; `kind` selects which behaviour `accept` runs
class ViewBinder : ViewBinding, Consumer<Any> {
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(graphqlApi: GraphqlApi) {
        kind = 1
        target = graphqlApi
    }

    /**
     * Only the root view is kept; both image views are dropped and kind is set to 0.
     */
    constructor(rootView: ConstraintLayout?, firstImage: ImageView?, secondImage: ImageView?) {
        kind = 0
        target = rootView
    }

    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                // The disposable is cast but not used; receiving it is all that triggers the
                // progress display.
                value as Disposable
                (target as OptInPresenter).viewState.showProgress()
            }
            else -> {
                value as Disposable
                (target as CheckoutUserInfoPresenter).viewState.showLoading()
            }
        }
    }

    override fun getRoot(): View {
        return target as ConstraintLayout
    }
}

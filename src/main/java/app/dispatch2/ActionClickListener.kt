/*
 * Runs one of three click behaviours picked by action: 0 shows the catalog's promotion info
 * through the view state, 1 starts sign-up, and any other value invokes target as a function. The
 * target is cast only when clicked, so a mismatched target throws ClassCastException then.
 */
package app.dispatch2

import android.view.View
import com.google.android.gms.internal.measurement.b6_2
import com.dratero.shop.auth.presentation.signup.SignUpFragment
import app.ui.callbacks2.PresenterAction

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val presenter = (target as BaseCatalogFragment).presenter
                (presenter.viewState as BaseCatalogView).showPromotionInfo(presenter.catalogConfig().promotionInfo)
            }
            1 -> {
                val presenter = (target as SignUpFragment).presenter
                val completable = presenter.withSchedulers(presenter.signUpInteractor.signUp())
                    .doOnSubscribe(b6_2(presenter, 1))
                    .doAfterTerminate(PresenterAction(presenter, 0))
                // doAfterTerminate runs the presenter action after success or error alike.
                presenter.execute(completable)
            }
            else -> (target as (() -> Unit)).invoke()
        }
    }

}

/*
 * Acts as a one-argument function whose behaviour depends on kind. Kind 0 reads the shop_token
 * claim from the user's JWT and stores it on the account presenter. Kind 1 returns a postcode's
 * street, and kind 2 shows the brand search error. Any other kind gives the home fragment a Single
 * that runs a RecyclerViewCallable for the given RecyclerView.
 */
package app.menu2

import androidx.recyclerview.widget.RecyclerView
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.menu.presentation.account.MenuMyAccountPresenter
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/** Single-argument callbacks of several screens, selected by [kind]. */
class ResultFunction(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter = target as MenuMyAccountPresenter
                val user = arg as User
                val jwtToken = user.jwtToken
                // A null or blank token, or one that fails to decode, is logged and leaves
                // presenter.token null, so any earlier token is cleared.
                val result: String? = if (jwtToken == null || jwtToken.isBlank()) {
                    Timber.d(IllegalArgumentException("Jwt token can't be null"))
                    null
                } else {
                    try {
                        val jwt = JWT(jwtToken)
                        jwt.getClaim("shop_token").asString()
                    } catch (e: DecodeException) {
                        Timber.d(e)
                        null
                    }
                }
                presenter.token = result
                return Unit
            }
            1 -> {
                val details = target as PostCodeDetails
                return details.street
            }
            2 -> {
                val presenter = target as BrandsSearchPresenter
                presenter.viewState.showError()
                return Unit
            }
            else -> {
                val fragment = target as HomePageFragment
                val recyclerView = arg as RecyclerView
                // Single.fromCallable waits until the Single is subscribed to run the callable, so
                // nothing touches the RecyclerView here.
                val single = Single.fromCallable(HomePageFragment.RecyclerViewCallable(recyclerView))
                fragment.onRecyclerViewReady(single)
                return Unit
            }
        }
    }
}

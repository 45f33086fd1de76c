/*
 * Handles two fragment clicks chosen by action: 0 opens the catalog filters screen and listens for
 * its result, and any other value starts social sign-in from the sign-up fragment. The fragment is
 * cast per case, so a mismatch throws when clicked.
 */
package app.dispatch2

import android.view.View
import app.di.providers.BindingFragment2
import com.dratero.shop.auth.presentation.signup.SignUpFragment
import app.ui.callbacks2.AfterSignInAction
import app.navigation.args.FiltersParams
import app.navigation.args.FiltersScreenFactory

class FilterClickListener(val fragment: BindingFragment2, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val presenter = (fragment as BaseCatalogFragment).presenter
                presenter.needsRefresh = false
                val router = presenter.router
                // The listener is registered before navigating, so a result the filters screen
                // sends under FILTERS_RESULT reaches the presenter's ResultCallback.
                router.setResultListener("FILTERS_RESULT", ResultCallback(presenter))
                val filtersType = presenter.catalogConfig().filtersType
                val genderType = presenter.genderType()
                val defaultShopType = presenter.defaultShopType
                router.navigateTo(FiltersScreenFactory(FiltersParams(filtersType, genderType, defaultShopType), 0))
            }
            else -> {
                val signUpFragment = fragment as SignUpFragment
                val presenter = signUpFragment.presenter
                // The fragment itself is handed to signIn, and the presenter hooks run on
                // subscribe and after the sign-in ends.
                val completable = presenter.withSchedulers(presenter.socialAuthInteractor.signIn(signUpFragment))
                    .doOnSubscribe(a3.c_2(presenter, 1))
                    .doAfterTerminate(AfterSignInAction(presenter, 0))
                presenter.execute(completable)
            }
        }
    }

}

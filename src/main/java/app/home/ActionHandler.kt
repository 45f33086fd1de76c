/*
 * Runs one of five actions on target, chosen by kind, as a Function1 callback. Kind 0 passes a
 * category list to the presenter's view, and kind 1 forwards a product click with 0 as the second
 * argument. Kind 2 returns the user's email, kind 3 switches the menu language, and any other kind
 * logs a Throwable and hides progress. Every branch except kind 2 returns Unit.
 */
package app.home

import app.dispatch2.MultiCaseFunction0
import app.dispatch3.MenuLanguageItem
import app.home2.CategoryPreviewData
import app.log.AppLogger
import app.menu.language.PresenterAction
import app.session.ChangeLanguageSupplier as LanguageSwitchCallable
import app.util.isNetworkConnected
import com.dratero.shop.R
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesPresenter
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.main.presentation.closedstore.ClosedStorePresenter
import com.dratero.shop.menu.presentation.language.MenuLanguageFragment
import io.reactivex.rxjava3.core.Completable

class ActionHandler(val target: Any, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val presenter = target as AllPopularCategoriesPresenter
                presenter.viewState.showCategories(p1 as List<CategoryPreviewData>)
            }
            1 -> {
                val fragment = target as ConsciousHomePageFragment
                fragment.presenter.onProductClicked(p1 as ProductShortData, 0)
            }
            2 -> {
                val user = target as User
                // requireNotNull throws IllegalArgumentException when email is null.
                return requireNotNull(user.email)
            }
            3 -> {
                val fragment = target as MenuLanguageFragment
                val language = p1 as MenuLanguageItem
                val presenter = fragment.presenter
                // Offline, only a network error toast is shown and no language change starts.
                if (presenter.context.isNetworkConnected()) {
                    // defer delays the language switch until subscription, so it starts only after
                    // the schedulers and callbacks below are attached.
                    val completable = Completable.defer(
                        LanguageSwitchCallable(language.languageAttribute, presenter.languageInteractor)
                    )
                    // Subscribing marks the presenter loading and shows progress, and
                    // PresenterAction(presenter, 0) runs after either completion or error.
                    val languageCompletable = presenter.applySchedulers(completable)
                        .doOnSubscribe { presenter.isLoading = true; presenter.viewState.showProgress() }
                        .doAfterTerminate(PresenterAction(presenter, 0))
                    presenter.subscribeCompletable(languageCompletable, MultiCaseFunction0(presenter, 3)::invoke)
                } else {
                    presenter.viewState.showToastRes(R.string.network_error)
                }
            }
            else -> {
                val presenter = target as ClosedStorePresenter
                AppLogger.logError(p1 as Throwable)
                presenter.viewState.hideProgress()
            }
        }
        return Unit
    }
}

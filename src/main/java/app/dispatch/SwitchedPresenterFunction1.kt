/*
 * Runs one of four single-argument actions chosen by kind, casting target and p1 as that action
 * needs. Kind 0 handles a tap on a language row. Online, it changes the language through the
 * interactor, showing progress on subscribe and running MenuLanguageAction after termination;
 * offline, it shows a network error toast. Kind 1 adds the carousel's image delegate, kind 2
 * rebuilds the account menu, and any other kind returns the street of a PostCodeDetails.
 */
package app.dispatch

import app.aboutus.NavigationTarget
import app.listeners.BannerCarouselAdapterDelegate
import app.session.ChangeLanguageSupplier as CompletableSupplier
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.presentation.BasePresenter
import app.adapters.DelegationManager
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.dispatch3.MenuLanguageItem
import com.dratero.shop.menu.presentation.account.MenuMyAccountPresenter
import app.menu2.MenuAccountView
import app.di.providers2.ProtoListProvider
import app.di.providers2.ProtoWriterProvider
import app.util.isNetworkConnected

class SwitchedPresenterFunction1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MenuLanguageFragment
                val item = p1 as MenuLanguageItem
                val presenter = fragment.presenter
                val context = presenter.context
                // When offline, no request is built at all and the toast is the only effect.
                if (context.isNetworkConnected()) {
                    val interactor = presenter.interactor
                    val language = item.languageAttribute
                    val supplier = CompletableSupplier(language, interactor)
                    // Because the change is deferred, it starts only when execute subscribes,
                    // after the schedulers and callbacks are attached.
                    val completable = RxJavaPlugins.onAssembly(CompletableDefer(supplier))
                    // doOnSubscribe sets loading and shows progress through
                    // MultiCallbackAdapter.accept. doAfterTerminate runs MenuLanguageAction after
                    // both success and error.
                    val completable1 = presenter.applySchedulers(completable)
                        .doOnSubscribe(MultiCallbackAdapter(presenter))
                        .doAfterTerminate(MenuLanguageAction(presenter))
                    BasePresenter.execute(presenter, completable1, MultiActionFunction(presenter, 0), null, 2)
                    return Unit
                }
                val viewState = presenter.getViewState()
                viewState.showToastRes(R.string.network_error)
                return Unit
            }

            1 -> {
                val carousel = target as BannerCarouselAdapterDelegate
                val delegatesManager = p1 as DelegationManager<List<Any>>
                val imageDelegate = carousel.carouselImageBannerAdapterDelegate
                delegatesManager.addDelegate(imageDelegate)
                return Unit
            }

            2 -> {
                val presenter = target as MenuMyAccountPresenter
                val isReady = p1 as Boolean
                presenter.isReady = isReady
                val items = ArrayList<NavigationTarget>()
                items.add(NavigationTarget.ItemIndex(1, R.string.my_orders_title))
                // The returns entry is added only when ready, so the menu has four entries when
                // true and three when false. The order is always orders, returns if present,
                // profile, then notifications.
                if (isReady) {
                    items.add(NavigationTarget.ItemIndex(2, R.string.create_return_page_title))
                }
                items.add(NavigationTarget.ScreenTarget(ProtoListProvider.instance, R.string.my_profile))
                items.add(NavigationTarget.ScreenTarget(ProtoWriterProvider.instance, R.string.notifications))
                val menuItems = items.toList()
                (presenter.getViewState() as MenuAccountView).showMenuItems(menuItems)
                return Unit
            }

            else -> {
                val details = target as PostCodeDetails
                return details.street
            }
        }
    }
}

package app.dispatch

import app.aboutus.NavigationTarget
import app.listeners.BannerCarouselAdapterDelegate
import brandsearch.BrandsSearchView
import catalog.search.CompletableSupplier
import com.dratero.shop.R
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.presentation.BasePresenter
import com.dratero.shop.menu.presentation.account.MenuMyAccountPresenter
import app.adapters.DelegationManager
import io.ktor.utils.io.z_2
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.menu2.MenuAccountView
import model.MenuLanguageItem
import app.di.providers2.ProtoListProvider
import app.di.providers2.ProtoWriterProvider
import app.util.isNetworkConnected

/**
 * Dispatches by kind; p1 must match the type the chosen branch casts to.
 */
class SwitchedPresenterFunction1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MenuLanguageFragment
                val item = p1 as MenuLanguageItem
                val presenter = fragment.presenter
                val context = presenter.context
                // Without a network the change is not attempted and a toast is shown instead.
                if (isNetworkConnected(context)) {
                    val interactor = presenter.interactor
                    val language = item.languageAttribute
                    val supplier = CompletableSupplier(1, language, interactor)
                    // Deferred so the language change only starts on subscribe.
                    val completable = RxJavaPlugins.onAssembly(CompletableDefer(supplier))
                    val completable1 = presenter.applySchedulers(completable)
                        .k(MultiCallbackAdapter(presenter))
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
                val items = z_2.c()
                items.add(NavigationTarget.ItemIndex(1, R.string.my_orders_title))
                // The returns entry only appears once the flag is true; orders, profile and
                // notifications are always listed.
                if (isReady) {
                    items.add(NavigationTarget.ItemIndex(2, R.string.create_return_page_title))
                }
                items.add(NavigationTarget.ScreenTarget(ProtoListProvider, R.string.my_profile))
                items.add(NavigationTarget.ScreenTarget(ProtoWriterProvider, R.string.notifications))
                val menuItems = z_2.a(items)
                (presenter.getViewState() as MenuAccountView).showMenuItems(menuItems)
                return Unit
            }

            3 -> {
                val details = target as PostCodeDetails
                // Returns the street so the caller can read one field of the details.
                return details.street
            }

            else -> {
                val presenter = target as BrandsSearchPresenter
                val list = p1 as List<Nothing>
                (presenter.getViewState() as BrandsSearchView).onBrandsLoaded()
                presenter.brands = list
                presenter.refreshBrands(false)
                return Unit
            }
        }
    }
}

package app.dispatch2

import app.catalog.brands.ViewActionRunner
import app.core.SubscriptionHelper
import app.repository.FavouritesRepository
import app.remoteconfig.ListState
import app.favourites.FavouritesComponent
import app.product.MyProductFragmentHolder
import app.product.ProductViewModel
import app.screens.AppScreens
import app.ui.catalog.ItemListAdapter
import app.ui.callbacks2.FavouriteClickListener
import app.home.brands.BrandDiffCallback

import com.dratero.shop.account.presentation.MyOrdersFragment
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.favourites.presentation.FavouritesFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Folds several no-argument callbacks into one class; caseIndex picks the branch, and some
 * branches return a built object instead of Unit.
 */
class MultiCaseFunction0(public val captured: Any?,
        public val caseIndex: Int) : Function0<Any?> {
    public override fun invoke(): Any? {
        when (caseIndex) {
          0 -> {
            val presenter: BaseCatalogPresenter<*> = captured as BaseCatalogPresenter<*>
            (presenter.viewState as CatalogView).showOptInPopUp(presenter.optInManager.getPopUpData())
            // The viewed event is tracked only after the pop-up is asked to show, so the two stay
            // paired.
            presenter.analytics.trackEvent(AnalyticsEvent.OptInPopUpViewed)

            return Unit
          }
          1 -> {
            val holder: MyProductFragmentHolder = captured as MyProductFragmentHolder
            val presenter: ProductViewModel = holder.getPresenter() as ProductViewModel
            val disposable: Disposable? = presenter.favouriteDisposable
            val repository: FavouritesRepository = presenter.favouritesRepository
            // A product favourite request already running blocks a new one; a null disposable
            // means none has started yet.
            if ((disposable == null || disposable.isDisposed())) {
              // A null favouriteState counts as not favourite, so the first tap adds.
              val completable: Completable = if (presenter.favouriteState?.isFavourite == true) {
                repository.removeProductFromFavourites(presenter.product.slug, null, null)
              } else {
                repository.addProductToFavourites(presenter.product.slug, null, null)
              }
              presenter.favouriteDisposable = SubscriptionHelper.subscribe(presenter, presenter.applySchedulers(completable.doAfterTerminate(ViewActionRunner(presenter, 1))))
            }

            return Unit
          }
          2 -> {
            val fragment: DesignerHomePageFragment = captured as DesignerHomePageFragment
            // Returns a new adapter each call; the listener's 5 selects its branch and is not a
            // count.
            return ItemListAdapter(BrandDiffCallback(), FavouriteClickListener(fragment, 5))
          }
          3 -> {
            val presenter: MenuLanguagePresenter = captured as MenuLanguagePresenter
            presenter.languageInteractor.applySelectedLanguage()
            // The screen is recreated only after the language is applied, so the new locale takes
            // effect on rebuild.
            presenter.viewState.recreateScreen()

            return Unit
          }
          4 -> {
            val fragment: MyOrdersFragment = captured as MyOrdersFragment
            fragment.getPresenter().router.navigateTo(AppScreens.MAIN, null)

            return Unit
          }
          5 -> {
            val fragment: FavouritesFragment = captured as FavouritesFragment
            return FavouritesComponent.FavouritesComponentHolder.create(fragment.getCoreComponent())
          }
          6 -> {
            val state: ListState = captured as ListState
            // Item state is reset and cleared before the refresh signal, so listeners reacting to
            // it see the reset state.
            state.update(true, false)
            state.currentItem = null
            state.refreshSubject.value.onNext(Unit)
            return Unit
          }
          else -> {
            val fragment: MainFragment = captured as MainFragment
            // Cases 7 and above all fall here and expect captured to be a MainFragment.
            return fragment.componentHolder.provideComponent()
          }
        }
    }
}

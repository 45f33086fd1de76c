/*
 * Runs a one-argument action picked by caseIndex. Index 2 opens a URL from the orders screen.
 * Index 3 refetches a favourite product and routes the outcome through the favourites presenter.
 * Every other index resets the home page to its shop types with an empty item list.
 */
package app.dispatch2

import app.callbacks.PresenterAction
import app.remoteconfig.UiHelper
import app.favourites2.OutOfStockChecker
import favourites.FavouriteProductItem
import app.favourites3.ErrorHandlingAction
import app.favourites3.FavouriteProductsConsumer
import app.handlers.ProductResultHandler
import app.home3.HomePageView
import app.mappers.ProductFlatMapper

import com.dratero.shop.account.presentation.MyOrdersFragment
import com.dratero.shop.account.presentation.MyOrdersPresenter
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import com.dratero.shop.home.presentation.HomePagePresenter

class SwitchedFunction1(public val captured: Any?,
        public val caseIndex: Int) : Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
          2 -> {
            val fragment: MyOrdersFragment = captured as MyOrdersFragment
            val url: String = p1 as String
            val presenter: MyOrdersPresenter = fragment.presenter
            // The URL opens with the fragment's context, and a PresenterAction built from the
            // presenter with selector 3 is passed along to openUrl.
            UiHelper.openUrl(fragment.requireContext(), url, PresenterAction(presenter, 3))
            return Unit
          }
          3 -> {
            val fragment: FavouriteProductsFragment = captured as FavouriteProductsFragment
            val item: FavouriteProductItem = p1 as FavouriteProductItem

            val presenter: FavouriteProductsPresenter = fragment.getPresenter()
            val productSlug: String = item.product.slug
            // The product is fetched again by slug. OutOfStockChecker sees each successful result
            // before ProductFlatMapper turns it into the next Single through the presenter.
            val single = presenter.productInteractor.productRepository.getProduct(productSlug)
                .doOnSuccess(OutOfStockChecker)
                .flatMap(ProductFlatMapper(presenter))
            // doOnSubscribe hands the item to FavouriteProductsConsumer when the request starts.
            // doAfterTerminate calls onProductRequestFinished after success or error, so each
            // start has a matching finish for this item. Results go to ProductResultHandler and
            // errors to ErrorHandlingAction.
            presenter.subscribe(presenter.applySchedulers(single).doOnSubscribe(FavouriteProductsConsumer(presenter, item)).doAfterTerminate {
              presenter.onProductRequestFinished(item)
            }, ProductResultHandler(1, presenter, item), ErrorHandlingAction(0, presenter, item))
            return Unit
          }
          else -> {
            // On the view state, shop types are shown first, then the item list is cleared and the
            // home page is shown.
            val presenter: HomePagePresenter = captured as HomePagePresenter
            (presenter.viewState as HomePageView).showShopTypes(presenter.shopTypes, presenter.shopType)
            (presenter.viewState as HomePageView).showItems(emptyList())
            (presenter.viewState as HomePageView).showHomepage()
            return Unit
          }
        }
    }
}

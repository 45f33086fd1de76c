/*
 * Runs a one-argument action picked by caseIndex, casting captured to the object the case needs
 * and p1 to its input. Index 0 toggles a brand's favourite state through the catalog fragment's
 * presenter, and 1 turns a gender into a localized label. Index 2 stores a brand favourite result
 * on a product view model, and every other index shows p1 as a toast.
 */
package app.dispatch2

import android.content.Context

import app.core.BaseView
import app.repository.FavouritesRepository
import app.remoteconfig.UiHelper
import app.dispatch3.BrandInFavourites
import app.product.ProductViewModel

import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.widgets.DividedTabLayout
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.HashMap

class MultiCaseFunction1(public val captured: Any?,
        public val caseIndex: Int) : Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
          0 -> {
            val fragment: BaseCatalogFragment = captured as BaseCatalogFragment
            val brand: BrandData = p1 as BrandData
            val presenter: BaseCatalogPresenter<*> = fragment.getPresenter()
            val repository: FavouritesRepository = presenter.homeRepository
            val map: HashMap<String, Disposable> = presenter.brandDisposables
            val slug: String = brand.slug
            // brandDisposables keys each request by brand slug, so this lookup finds the request
            // last started for this brand.
            val disposable: Disposable? = map[slug]
            // Only one favourite request per brand at a time
            if (disposable == null || disposable.isDisposed()) {
              // The current inFavourites flag picks the direction: false adds the brand and true
              // removes it. Both calls pass the filter origin's source and brand, which are null
              // when origin is null.
              val completable: Completable = when {
                !brand.inFavourites -> repository.addBrandToFavourites(brand, presenter.state().filter.origin?.source, presenter.state().filter.origin?.brand)
                else -> repository.removeBrandFromFavourites(brand, presenter.state().filter.origin?.source, presenter.state().filter.origin?.brand)
              }
              // The new subscription replaces the slug's map entry, so later taps are skipped
              // until it is disposed. BrandFavouriteAction runs after the request completes or
              // fails.
              map.put(slug, presenter.subscribe(presenter.applySchedulers(completable.doAfterTerminate(BrandFavouriteAction(presenter, brand)))))
            }

            return Unit
          }
          1 -> {
            val view: DividedTabLayout = captured as DividedTabLayout
            val type: GenderType = p1 as GenderType
            val context: Context = view.getContext()
            // The gender is mapped to a string resource id and resolved with the tab layout's
            // context.
            return context.getString(UiHelper.genderStringRes(type))
          }
          2 -> {
            val presenter: ProductViewModel = captured as ProductViewModel
            val result: BrandInFavourites = p1 as BrandInFavourites
            // The server's answer is stored before updateBrandState(true) is called.
            presenter.brandFavourited = result.fromServer
            presenter.updateBrandState(true)

            return Unit
          }
          else -> {
            // Reached for every index other than 0, 1 and 2. The presenter's view state must
            // implement BaseView, or the cast fails.
            val presenter: BasePavilionHomePagePresenter<*> =
                captured as BasePavilionHomePagePresenter<*>
            val s: String = p1 as String
            (presenter.viewState as BaseView).showToast(s)

            return Unit
          }
        }
    }
}

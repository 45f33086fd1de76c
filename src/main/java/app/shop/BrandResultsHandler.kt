package app.shop

import android.os.Bundle
import android.os.RemoteException

import brand.BrandUpdateConsumer
import brand.BrandView

import com.dratero.shop.catalog.presentation.brand.BrandPresenter
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData

import domain.AuthState
import domain.PagedList

import entity.BrandItem

import filter.BrandFilter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import app.engagement.n5_2
import x9.n_2

class BrandResultsHandler(private val owner: Any) :
    Function<List<AlgoliaSearchBrandData>, List<BrandItem>>, n5_2, Consumer<Any> {

    override fun a(source: String?, name: String?, bundle: Bundle?, timestamp: Long) {
        // RemoteException is checked, so it is wrapped in an unchecked exception to fit the
        // interface method.
        try {
            (this.owner as n_2).d(source, name, bundle, timestamp)
        } catch (e: RemoteException) {
            throw IllegalStateException(e)
        }
    }

    /**
     * Expects a BrandFilter and a BrandPresenter owner; any other type throws ClassCastException.
     */
    override fun accept(t: Any) {
        val currentFilter = t as BrandFilter
        val brandPresenter = this.owner as BrandPresenter
        val previousGender = brandPresenter.activeFilter().genderType
        val selectedGender = currentFilter.genderType
        // A gender change discards all loaded products, paging and cached brand data and starts a
        // fresh load; other filter changes keep the current results.
        if (previousGender != selectedGender) {
            brandPresenter.genderType = selectedGender
            brandPresenter.isReloadRequired = true
            brandPresenter.productsPage = PagedList(0, emptyList())
            brandPresenter.nextPageKey = null
            (brandPresenter.getViewState() as BrandView).clearProducts()
            brandPresenter.products.clear()
            brandPresenter.cachedBrand = null
            brandPresenter.cachedCategories = null
            brandPresenter.cachedProducts = null
            brandPresenter.resetState()
            brandPresenter.setRefreshing(false)
            // Pending requests are cancelled before the new load starts, so late results from the
            // old gender cannot land in the cleared state.
            brandPresenter.cancelRequests()
            // Guests only reload the brand; signed-in users also get product updates.
            val observable: Observable<*> =
                if (brandPresenter.userRepository().authState() is AuthState.Guest) {
                    brandPresenter.loadBrand()
                } else {
                    // mergeDelayError lets the brand load and update stream both run to completion
                    // before any error is delivered.
                    Observable.mergeDelayError<Any>(
                        brandPresenter.loadBrand(),
                        brandPresenter.productsRepository().observeUpdates()
                    )
                }
            val observable1 = brandPresenter.withProgress(observable, true)
                .doOnNext(BrandUpdateConsumer(brandPresenter))
            brandPresenter.launch(observable1)
        }
        // Runs on every call, including when only non-gender filters changed, so the
        // applied-filter count always matches the new selection.
        brandPresenter.selectedFilter = currentFilter
        brandPresenter.updateFilters()
        val appliedCount = brandPresenter.activeFilter().appliedCount()
        (brandPresenter.getViewState() as BrandView).showAppliedFilterCount(appliedCount)
    }

    /**
     * Favourite slugs are read once and each brand is flagged by membership in that set.
     */
    override fun apply(t: List<AlgoliaSearchBrandData>): List<BrandItem> {
        val b =
            (this.owner as AlgoliaBrandRepository).favoritesStore.favoriteBrandSlugs()
        return ArrayList(t.map {
            BrandItem(
                it.brand.id,
                it.slug,
                it.name,
                it.description,
                it.tags,
                it.isActive,
                it.goodOnYou?.scores?.overallScore,
                b.contains(it.slug)
            )
        })
    }
}

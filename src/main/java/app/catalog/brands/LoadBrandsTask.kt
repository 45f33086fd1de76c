package app.catalog.brands

import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.core.model.GenderType

class LoadBrandsTask(
    val view: PopularBrandsView,
    val gender: GenderType,
    val query: String
) : Runnable {

    override fun run() {

        val presenter = view.presenter

        val cachedBrands = presenter.brands
        val cachedGender = presenter.genderType

        // check if brands were previously loaded
        if (cachedGender == gender && cachedBrands.isNotEmpty()) {
            presenter.viewState.showBrands(cachedBrands)
            return
        }

        // else load brands from the brands repository
        presenter.apply {
            // The gender is stored once the fetch succeeds, so a later call for the same gender that
            // runs before then fetches again.
            applySchedulers(
                brandInteractor
                    .brandsRepository
                    .fetchBrands(gender, query)
            )
                .doOnSubscribe { viewState.showLoading() }
                .doOnSuccess { genderType = gender }
                .doOnSuccess(PopularBrandsLoader(this))
                .doAfterTerminate { viewState.hideLoading() }
                .also { subscribe(it) }
        }
    }
}

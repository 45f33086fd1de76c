package brandsearch

import app.account2.AccountRepository
import app.home2.BrandSummaryData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.toProductModel
import io.reactivex.rxjava3.core.Single
import search.SearchService

/**
 * The brand list of the brands tab (BrandsSearchPresenter.loadBrands): every brand of one gender,
 * from the search index of the user's language, personalised by the member id when signed in.
 */
class SearchInteractor(
    private val searchService: SearchService,
    private val accountRepository: AccountRepository,
) {

    fun fetchBrands(genderType: GenderType): Single<List<BrandData>> =
        accountRepository.getUserMaybe(false)
            .map { it.memberId.orEmpty() }
            .defaultIfEmpty("")
            .flatMap { memberId ->
                // An empty query matches every brand of the gender.
                searchService.searchBrands("", accountRepository.getLanguage(), genderType, memberId)
            }
            .map { brands ->
                brands.map {
                    BrandSummaryData(
                        it.objectID.raw,
                        it.slug,
                        it.name,
                        it.logo,
                        it.genders,
                        it.designerBrand,
                        it.goodOnYouInfo?.scores?.overall,
                        false,
                    ).toProductModel()
                }
            }
}

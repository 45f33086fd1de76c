package brandsearch

import app.account2.AccountRepository
import app.home2.BrandSummaryData
import app.repository.LocalAuthStore
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.toProductModel
import io.reactivex.rxjava3.core.Single
import search.SearchService

/**
 * The brand suggestions use case that the brands tab's presenter is built with
 * (BrandsSearchPresenterFactory): the brands of one gender whose names match what the user typed
 * (BrandSearchSupplier), from the search index of the user's language, personalised by the member
 * id when signed in, in A-Z order (LocalAuthStore.BrandListSorter).
 */
class BrandsSearchUseCase(
    val searchService: SearchService,
    val accountRepository: AccountRepository,
) {

    fun getSuggestions(genderType: GenderType, query: String): Single<List<BrandData>> =
        accountRepository.getUserMaybe(false)
            .map { it.memberId.orEmpty() }
            .defaultIfEmpty("")
            .flatMap { memberId ->
                searchService.searchBrands(query, accountRepository.getLanguage(), genderType, memberId)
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
                    )
                }
            }
            .map(LocalAuthStore.BrandListSorter)
            .map { brands -> brands.map { it.toProductModel() } }
}

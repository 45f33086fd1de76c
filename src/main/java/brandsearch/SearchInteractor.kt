package brandsearch

import app.account2.AccountRepository
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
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

    // An empty query matches every brand of the gender.
    fun fetchBrands(genderType: GenderType): Single<List<BrandData>> =
        BrandsSearchUseCase(searchService, accountRepository).getSuggestions(genderType, "")
}

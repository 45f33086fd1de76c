package brandsearch

import app.account2.AccountRepository
import search.SearchService

/**
 * The brand suggestions use case that the brands tab's presenter is built with
 * (BrandsSearchPresenterFactory); the presenter holds it but calls none of its members, so it
 * holds only what it is built from.
 */
class BrandsSearchUseCase(
    val searchService: SearchService,
    val accountRepository: AccountRepository,
)

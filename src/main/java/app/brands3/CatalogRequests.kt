package app.brands3

import app.home2.ProductCatalogData
import app.home2.ProductCatalogRequestData
import app.repository.AccountRepository
import app.repository.CatalogSearchSupplier
import io.reactivex.rxjava3.core.Single

/** The member id of the stored user, or "" when no one is stored (a guest). */
internal fun AccountRepository.getUser(): Single<String> = getAuthToken()

/** One catalog page for this request from the catalog search, personalised for the stored member. */
internal fun ProductCatalogRequestData.getCatalog(dependencies: ProductDependencies): Single<ProductCatalogData> =
    dependencies.userRepository.getUser().flatMap { memberId ->
        Single.defer(CatalogSearchSupplier(dependencies.productCatalogRepository, this, memberId))
    }

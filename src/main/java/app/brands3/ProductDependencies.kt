/*
 * Bundles the product catalog, account, label and experiment-flag sources with Android resources
 * into one holder, so they can be handed around as a single value.
 */
package app.brands3

import android.content.res.Resources
import app.remoteconfig.ExperimentFlags
import app.repository.AccountRepository
import app.repository.CatalogConfig as ProductCatalogRepository
import app.shop.BrandCategoryRepository as m5_2

class ProductDependencies(
    val productCatalogRepository: ProductCatalogRepository,
    val userRepository: AccountRepository,
    val labelsRepository: m5_2,
    val eppoRemoteConfigManager: ExperimentFlags,
    val resources: Resources
)

/*
 * Groups the mappers, language manager and experiment flags that CatalogSearchSupplier reads when
 * it builds a catalog search.
 */
package app.repository

import app.remoteconfig.ExperimentFlags
import app.remoteconfig.LanguageManager
import app.shop.AlgoliaProductMapper
import app.shop.ProductMapper

class CatalogConfig(
    val remoteConfig: ProductMapper,
    val catalogSource: AlgoliaProductMapper,
    val languageProvider: LanguageManager,
    val eppoRemoteConfigManager: ExperimentFlags,
)

/*
 * Bundles analytics, language, catalogue, cache and remote-config dependencies into one value, so
 * LanguageChangeAction gets everything it uses through a single constructor argument.
 */
package auth

import app.repository.BrandRepository
import app.repository.CategoryRepository
import app.repository.ItemRepository
import app.remoteconfig.LanguageManager
import app.remoteconfig.CacheManager
import app.remoteconfig.EppoRemoteConfigManager
import com.dratero.shop.core.analytics.AnalyticsManager

/**
 * A data class, so equals and copy compare and copy the eight references as they are.
 */
data class AppRepositories(
    val analyticsHelper: AnalyticsManager,
    val languageManager: LanguageManager,
    val brandsRepository: BrandRepository,
    val categoriesRepository: CategoryRepository,
    val favouritesRepository: ItemRepository,
    val iterableMessageManager: androidx.fragment.app.b0_2,
    val cacheManager: CacheManager,
    val eppoRemoteConfigManager: EppoRemoteConfigManager,
)

/*
 * Bundles the analytics, language, repository, messaging, cache and experiment-flag services into
 * one object so handlers such as LanguageChangedAction take a single argument. It has no logic,
 * and each property is just the instance passed in; brandsRepository is typed as SessionStore.
 */
package app.session

import app.session.IterableMessageManager as b0_2
import app.account2.AccountRepository
import app.remoteconfig.CompletableProvider
import app.remoteconfig.ExperimentFlags
import app.remoteconfig.LanguageManager
import app.repository.SessionStore as BrandRepository
import app.repository.CartService
import app.repository.CategoryRepository
import app.repository.ItemRepository
import com.dratero.shop.core.analytics.AnalyticsManager

class AppDependencies(
    val analyticsHelper: AnalyticsManager,
    val languageManager: LanguageManager,
    val brandsRepository: BrandRepository,
    val categoriesRepository: CategoryRepository,
    val userInteractor: AccountRepository,
    val cartRepository: CartService,
    val favouritesRepository: ItemRepository,
    val iterableMessageManager: b0_2,
    val cacheManager: CompletableProvider,
    val eppoRemoteConfigManager: ExperimentFlags
)

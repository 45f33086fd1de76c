/*
 * Gathers ten dependencies into one bundle that actions such as LanguageChangeAction receive as
 * deps.
 */
package di

import app.session.IterableMessageManager as b0_2
import com.dratero.shop.core.analytics.AnalyticsManager
import app.repository.CategoryRepository
import app.repository.CartService
import app.repository.SessionStore
import app.repository.ItemRepository
import app.remoteconfig.CompletableProvider
import app.remoteconfig.LanguageManager
import app.remoteconfig.ExperimentFlags
import app.account2.AccountRepository

/**
 * Plain holder with no logic. LanguageChangeAction reads four of its fields and passes the whole
 * bundle on to TaggedCallback.
 */
class MainInteractor(
    val analyticsHelper: AnalyticsManager,
    val languageManager: LanguageManager,
    val repository: SessionStore,
    val categoriesRepository: CategoryRepository,
    val userInteractor: AccountRepository,
    val cartRepository: CartService,
    val favouritesRepository: ItemRepository,
    val iterableMessageManager: b0_2,
    val cacheManager: CompletableProvider,
    val eppoRemoteConfigManager: ExperimentFlags
)

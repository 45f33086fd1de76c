package app.repository

import app.remoteconfig.LanguageManager
import app.shop.CartMutationAdapter
import app.shop.CartStorage
import app.shop.UserMapper
import com.dratero.shop.core.model.data.DrateroDatabase

/**
 * Provider of the account repository: each get() builds an [AppComponent] over the cart storage of
 * the database, the user API mapper, the local user store and the language manager that the four
 * providers give.
 */
class StoreCatalogRepository(
    private val databaseProvider: dagger.internal.Provider<*>,
    private val userMapperProvider: dagger.internal.Provider<*>,
    private val localStoreProvider: dagger.internal.Provider<*>,
    private val languageManagerProvider: dagger.internal.Provider<*>,
) : inject.Provider<AccountRepository> {

    override fun get(): AccountRepository = AppComponent(
        CartStorage(databaseProvider.get() as DrateroDatabase),
        userMapperProvider.get() as UserMapper,
        localStoreProvider.get() as CartMutationAdapter,
        languageManagerProvider.get() as LanguageManager,
    )
}

package deeplink

import app.di.AppComponent
import app.di.ComponentRegistry
import app.di.ModuleHolder
import app.di.StoreComponent
import app.di.UserComponent
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter
import search.TextSearchInteractor

/**
 * Builds the text search screen's presenter (TextSearchFragment) from the app component, the
 * signed-in user's component and the root router, with a fresh interactor and error mapper.
 */
class TextSearchComponent(
    private val appComponent: AppComponent,
    private val userComponent: UserComponent,
) {

    fun textSearchPresenter(): TextSearchPresenter = with(appComponent) {
        val interactor = TextSearchInteractor(
            getSearchService(),
            getShopApi(),
            userComponent.accountRepository,
            getCatalogConfig().catalogSource,
        )
        TextSearchPresenter(
            appComponent.context,
            getAnalyticsManager(),
            userComponent.genderSelectionManager,
            (ComponentRegistry.get() as StoreComponent).getSessionStore(),
            interactor,
            getPayments(),
            getInterests(),
            getNavigation(),
            getSchedulerProvider(),
            ErrorMessageMapper(getStorage(), getPreferences2(), getResources(), getLanguageManager()),
        )
    }

    companion object {
        /** Fails when the app's tools component or the user's component is not built yet. */
        fun create(fragment: TextSearchFragment): TextSearchComponent {
            val userComponent = ModuleHolder.moduleInstance?.sessionProvider?.get()?.userComponent()
                ?: throw IllegalStateException("UserComponent can't be null")
            return TextSearchComponent(fragment.appComponent, userComponent)
        }
    }
}

package inbox

import app.di.AppComponent
import app.di.AppComponent3
import app.di.ComponentHolder
import app.di.ComponentRegistry
import app.di.ModuleHolder
import app.di.StoreComponent
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.inbox.presentation.InboxFragment
import com.dratero.shop.inbox.presentation.InboxPresenter
import interactors.InboxInteractor

/**
 * The inbox screen's component, built once for a signed-in user (app.di.providers.ScreenStateProvider
 * kind 3, handed the fragment's app component as `analytics`): it builds the inbox presenter from
 * the app-wide graph, the core component's inbox messages and the shared main router.
 */
class InboxComponentImpl(
    private val analytics: AppComponent,
    private val navigationComponent: ComponentRegistry,
) : InboxComponent {

    private val coreComponent: AppComponent3
        get() = checkNotNull(ModuleHolder.moduleInstance) {
            "AppToolsComponent can't be null. It should be created during AppComponent creation."
        }

    /** The inbox fragment has no injected fields; its presenter comes from [inboxPresenter]. */
    override fun inject(fragment: InboxFragment) = Unit

    override fun inboxPresenter(): InboxPresenter {
        val appComponent = ComponentHolder.component
        val cartService = appComponent.getOrders()
        val interactor = InboxInteractor(coreComponent.getCart(), cartService, appComponent.getNavigation())
        return InboxPresenter(
            coreComponent.getContext(),
            interactor,
            interactor,
            cartService,
            (navigationComponent as StoreComponent).getSessionStore(),
            analytics.getAnalyticsManager(),
            coreComponent.getRepository(),
            ErrorMessageMapper(
                appComponent.authCoordinator(),
                appComponent.errorStateUpdater(),
                appComponent.getResources(),
                appComponent.getLanguageManager(),
            ),
        )
    }
}

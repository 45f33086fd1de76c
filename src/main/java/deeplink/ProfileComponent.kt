package deeplink

import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePagePresenter

/**
 * Builds the designer home page's presenter; it needs what the conscious page needs, plus the
 * inbox holder and the remote config.
 */
class ProfileComponent(private val dependencies: ConsciousHomeComponent.Dependencies) {

    /** The home repository also serves as the page's callbacks, so one instance goes to both. */
    fun get(): DesignerHomePagePresenter = with(dependencies) {
        val homeRepository = getHomeRepository()
        DesignerHomePagePresenter(
            homeRepository,
            homeRepository,
            getAuthInteractor(),
            getInboxLayoutHolder(),
            getMainAction(),
            getCompositeHandler(),
            context,
            getRootRouter(),
            getProductCatalogAction(),
            getLinkRouter(),
            getFavouritesService(),
            getRemoteConfigProvider(),
            getAnalyticsManager(),
            getSchedulerProvider(),
            getErrorMessageMapper()
        )
    }

    companion object {
        fun create(fragment: DesignerHomePageFragment): ProfileComponent =
            ProfileComponent(fragment.appComponent as ConsciousHomeComponent.Dependencies)
    }
}

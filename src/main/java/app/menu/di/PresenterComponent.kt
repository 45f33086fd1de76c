/*
 * Builds the about-us and debug presenters by hand from a MenuComponent's pieces. Each presenter
 * method makes a new presenter on every call. The schedulers come from the app component, and the
 * last argument from createPresenterDependencies().
 */
package app.menu.di

import app.di.AppComponent
import app.di.StoreComponent
import app.shop.AboutUsConfig
import com.dratero.shop.menu.presentation.about.AboutUsPresenter
import com.dratero.shop.menu.presentation.debug.DebugPresenter
import com.dratero.shop.menu.presentation.debug.analytics.DebugAnalyticsPresenter
import com.dratero.shop.menu.presentation.debug.analytics.event.DebugAnalyticsEventPresenter
import com.dratero.shop.menu.presentation.debug.deeplink.DebugDeepLinkPresenter
import qh.DebugInteractor
import wd.EventHistory

/**
 * The about-us screen's graph: its presenter, built from the menu graph's shared pieces (the store's
 * router, the schedulers and the menu screens' error mapper).
 */
class PresenterComponent(private val menu: MenuComponent) {

    /**
     * Reads the session store straight from shopApiHolder, as router() does; the cast throws
     * ClassCastException when that holder is not a StoreComponent.
     */
    internal fun presenter(): AboutUsPresenter = AboutUsPresenter(
        AboutUsConfig(menu.app.getRemoteConfigProvider()),
        (menu.shopApiHolder as StoreComponent).getSessionStore(),
        menu.app.getSchedulers(),
        menu.createPresenterDependencies()
    )

    /** The debug screens' presenters, over the same menu graph pieces. */
    fun debugPresenter() = DebugPresenter(DebugInteractor(), router(), menu.app.getSchedulers(), menu.createPresenterDependencies())

    /**
     * Each call passes a newly built EventHistory.
     */
    fun createPresenter() =
        DebugAnalyticsPresenter(EventHistory(), router(), menu.app.getSchedulers(), menu.createPresenterDependencies())

    fun debugAnalyticsEventPresenter() =
        DebugAnalyticsEventPresenter(router(), menu.app.getSchedulers(), menu.createPresenterDependencies())

    fun debugDeepLinkPresenter() =
        DebugDeepLinkPresenter(DebugInteractor(), router(), menu.app.getSchedulers(), menu.createPresenterDependencies())

    private fun router() = (menu.shopApiHolder as StoreComponent).getSessionStore()

    companion object {
        fun create(appComponent: AppComponent): PresenterComponent = ScreenComponentFactory.create(appComponent)
    }

    object ScreenComponentFactory {
        /**
         * MenuComponent2.create builds a new MenuComponent every time and, unlike get(), leaves
         * ComponentHolder.component unset, so this graph is not the one the menu screens share.
         */
        fun create(appComponent: AppComponent): PresenterComponent =
            PresenterComponent(MenuComponent2.create(appComponent) as MenuComponent)
    }
}

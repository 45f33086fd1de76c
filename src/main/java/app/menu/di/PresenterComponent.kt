package app.menu.di

import app.di.AppComponent
import app.di.StoreComponent
import app.shop.AboutUsConfig
import com.dratero.shop.menu.presentation.about.AboutUsPresenter

/**
 * The about-us screen's graph: its presenter, built from the menu graph's shared pieces (the store's
 * router, the schedulers and the menu screens' error mapper).
 */
class PresenterComponent(private val menu: MenuComponent) {

    internal fun presenter(): AboutUsPresenter = AboutUsPresenter(
        AboutUsConfig(menu.app.getRemoteConfigProvider()),
        (menu.shopApiHolder as StoreComponent).getSessionStore(),
        menu.app.getSchedulers(),
        menu.createPresenterDependencies()
    )

    object ScreenComponentFactory {
        fun create(appComponent: AppComponent): PresenterComponent =
            PresenterComponent(MenuComponent2.create(appComponent) as MenuComponent)
    }
}

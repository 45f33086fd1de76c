/*
 * Builds one presenters component for the favourites screens on first request and caches it in the
 * holder, which returns it on every later call until something sets component back to null.
 * Creation needs the app component's module instance and a user component from its session
 * provider, and throws IllegalStateException when either is missing.
 */
package app.favourites

import com.dratero.shop.favourites.presentation.FavouritesPresenter
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsPresenter
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter

import app.di.AppComponent
import app.di.AppComponent as AppProvider
import app.di.ModuleHolder

interface FavouritesComponent {
  val favouritesPresenter: FavouritesPresenter

  val favouriteProductsPresenter: FavouriteProductsPresenter

  val favouriteBrandsPresenter: FavouriteBrandsPresenter

  object FavouritesComponentHolder {
    @JvmField
    var component: FavouritesPresentersComponent? = null

    @JvmStatic
    fun create(appProvider: AppProvider): FavouritesComponent {
      // Only the first call uses appProvider; later calls return the cached component whatever
      // provider they pass.
      if (component == null) {
        AppComponent.Holder.ensureCreated()
        val appToolsComponent = ModuleHolder.moduleInstance
          ?: throw IllegalStateException(
            "AppToolsComponent can't be null. " +
              "It should be created during AppComponent creation.",
          )
        val userComponent = appToolsComponent.sessionProvider.get().userComponent()
          ?: throw IllegalStateException("UserComponent can't be null")
        component = FavouritesPresentersComponent(appProvider, userComponent)
      }
      return component as FavouritesComponent
    }
  }
}

/*
 * Exposes the brands search presenter through an interface implemented by BrandsComponent, an
 * import alias of BrandsSearchPresenterFactory, which is built lazily and cached in a companion
 * field. The first create call needs the module holder and the session's user component, and it
 * throws IllegalStateException if either is absent.
 */
package app.brands2

import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import app.di.AppComponent
import app.di.ModuleHolder
import app.brands2.BrandsSearchPresenterFactory as BrandsComponent
import app.di.ComponentRegistry

interface BrandsComponentProvider {

    fun searchPresenter(): BrandsSearchPresenter

    class ComponentFactory {
        companion object {

            /**
             * Shared cache: once it is set, create returns it and ignores the appProvider argument
             * of every later call.
             */
            var component: BrandsComponent? = null

            // Builds the component on first use and returns the cached one afterwards
            fun create(appProvider: AppComponent): BrandsComponentProvider {
                if (component == null) {
                    ComponentRegistry.NavigationComponentHolder.getComponent()
                    val moduleComponent = ModuleHolder.moduleInstance
                        ?: throw IllegalStateException("AppToolsComponent can't be null. It should be created during AppComponent creation.")
                    val userComponent = moduleComponent.sessionProvider.get().userComponent()
                        ?: throw IllegalStateException("UserComponent can't be null")
                    component = BrandsComponent(appProvider, userComponent)
                }
                return component!!
            }
        }
    }
}

/*
 * Supplies one of three per-screen values, picked by the type code. Type 0 clears a base
 * fragment's transitions and returns whatever that call returns. Type 1 returns the catalog
 * component for the category screen's analytics. Any other type returns the shared inbox component
 * and creates it on first use.
 */
package app.di.providers

import app.catalog.di.CatalogComponent2
import app.di.ModuleHolder
import app.di.ComponentRegistry.NavigationComponentHolder
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.inbox.presentation.InboxFragment
import inbox.InboxComponent
import inbox.InboxComponentImpl

class ScreenStateProvider(
    val target: Any,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                target as BaseFragment
                return target.clearTransitions()
            }
            1 -> {
                target as CategoryFragment
                val analytics = target.getAnalytics()
                return CatalogComponent2.getComponent(analytics)
            }
            else -> {
                target as InboxFragment
                val analytics =
                    target.getAnalytics()
                // The inbox component is created once, and only for a logged-in user
                if (InboxComponent.instance == null) {
                    // Both checks run only while the component is first being built. A missing app
                    // tools component or a missing user component throws IllegalStateException,
                    // nothing is stored, and so the next call tries again.
                    val component = ModuleHolder.component
                        ?: throw IllegalStateException("AppToolsComponent can't be null. It should be created during AppComponent creation.")
                    if (component.sessionProvider.get().userComponent() == null) {
                        throw IllegalStateException("UserComponent can't be null")
                    }
                    val navigationComponent = NavigationComponentHolder.getComponent()
                    InboxComponent.instance = InboxComponentImpl(analytics, navigationComponent)
                }
                InboxComponent.instance as InboxComponent
            }
        }
    }
}

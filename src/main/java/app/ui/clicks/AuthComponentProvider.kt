/*
 * Lazily builds the auth feature component for a login fragment and caches it in a shared static
 * slot, so every later call returns that same instance.
 */
package app.ui.clicks

import app.di.AppComponent
import app.di.ComponentRegistry
import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.auth.AuthPresenters as FeatureAuthComponent
import com.dratero.shop.auth.presentation.login.LoginFragment

class AuthComponentProvider(val fragment: LoginFragment) : () -> FeatureAuthComponent {
    override fun invoke(): FeatureAuthComponent {
        val appComp: AppComponent = fragment.appComponent
        // The auth component is created once and cached in the companion.
        if (FeatureAuthComponent.component == null) {
            // The navigation component and the fragment's app component are only used on first
            // creation; once cached, later fragments' app components are ignored.
            val navigationComponent = ComponentRegistry.NavigationComponentHolder.getComponent()
            FeatureAuthComponent.component = AuthComponentImpl(
                AuthModule(),
                appComp,
                navigationComponent
            )
        }
        // The cast turns the nullable cache into a non-null result, since the block above fills it
        // when empty.
        return FeatureAuthComponent.component as FeatureAuthComponent
    }
}

package app.menu.di

import android.content.Context
import app.di.AppComponent
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.menu.presentation.MenuFragment
import app.di.ComponentRegistry
import app.di.ModuleHolder
import app.di.providers.BaseFragment
import app.dispatch3.ViewModelFactory
import app.menu2.NotificationsSettingsFragment
import changeemail.ChangeEmailFragment
import com.dratero.shop.menu.presentation.MenuPresenter
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroPresenter
import com.dratero.shop.menu.presentation.account.MenuMyAccountPresenter
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServicePresenter
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter
import com.dratero.shop.menu.presentation.legal.MenuLegalInfoPresenter

/**
 * The menu screens' graph (MenuComponent builds it): a new presenter per call, and the view model
 * factory of the view-model screens.
 */
interface MenuComponent2 {

    fun injectCartMembers(fragment: ChangeEmailFragment)

    fun injectMembers(fragment: NotificationsSettingsFragment)

    fun getViewModelMap(): ViewModelFactory

    fun aboutPresenter(): MenuAboutDrateroPresenter

    fun customerServicePresenter(): MenuCustomerServicePresenter

    fun accessibilityPresenter(): MenuLegalInfoPresenter

    fun languagePresenter(): MenuLanguagePresenter

    fun myAccountPresenter(): MenuMyAccountPresenter

    fun mainMenuPresenter(): MenuPresenter

    /** A fragment whose only injected members are its presenters (bound by Moxy) needs nothing. */
    fun inject(fragment: MenuFragment) {}

    companion object ComponentHolder {
        /** The graph that the menu screens share; MenuFragment drops it when it leaves for good. */
        @JvmStatic
        var component: MenuComponent2? = null

        @JvmStatic
        fun get(source: Any): MenuComponent2 = component ?: create(source).also { component = it }

        /**
         * The menu graph of a screen (from its app component), of a context (the application's) or
         * of the app component itself, with the signed-in user's scope (null before sign-in).
         */
        @JvmStatic
        fun create(source: Any): MenuComponent2 {
            val app = when (source) {
                is BaseFragment -> source.appComponent
                is Context -> (source.applicationContext as AppInterface).getAppComponent() as AppComponent
                else -> source as AppComponent
            }
            val userScope = ModuleHolder.moduleInstance?.sessionProvider?.get()?.userComponent()
            return MenuComponent(app, ComponentRegistry.NavigationComponentHolder.getComponent(), userScope)
        }
    }
}

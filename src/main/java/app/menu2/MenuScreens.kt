package app.menu2

import app.dispatch3.Language
import app.navigation4.NavigationRouter
import com.github.terrakok.cicerone.Screen
import app.remoteconfig.ShopConfig
import app.screens.BasePagingSource
import com.dratero.shop.account.presentation.MyOrdersFragment
import app.screens.FragmentFactory
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment

/** The menu tab's my-account screen (MenuMyAccountFragment), opened from its My account row. */
class MyAccountScreen : BasePagingSource(MyAccountFragmentFactory(), 0) {
    companion object {
        @JvmStatic
        val instance = MyAccountScreen()
    }
}

/** The menu tab's customer-service screen (MenuCustomerServiceFragment), opened from its Help row. */
class CustomerServiceScreen : BasePagingSource(CustomerServiceFragmentFactory(), 0) {
    companion object {
        @JvmStatic
        val instance = CustomerServiceScreen()
    }
}

class MyAccountFragmentFactory : FragmentFactory {
    override fun create(args: androidx.fragment.app.FragmentFactory): Any = MenuMyAccountFragment()
}

class CustomerServiceFragmentFactory : FragmentFactory {
    override fun create(args: androidx.fragment.app.FragmentFactory): Any = MenuCustomerServiceFragment()
}

/** The my-orders screen (MyOrdersFragment), opened from the my-account menu. */
class MyOrdersScreen : BasePagingSource(MyOrdersFragmentFactory(), 0) {
    companion object {
        @JvmStatic
        val instance = MyOrdersScreen()
    }
}

class MyOrdersFragmentFactory : FragmentFactory {
    override fun create(args: androidx.fragment.app.FragmentFactory): Any = MyOrdersFragment()
}

/** The www site of the store of [language], which the returns page opens on. */
fun ShopConfig.getBaseUrl(language: Language): String = buildBaseUrl(language)

/** Opens [screen] with the default navigation options and no start-up animation. */
fun NavigationRouter.navigateWithOptions(screen: Screen) =
    NavigationRouter.navigateWithOptions(this, screen, null, 4)

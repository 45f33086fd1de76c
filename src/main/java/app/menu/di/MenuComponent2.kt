package app.menu.di

import app.dispatch3.ViewModelFactory
import app.menu2.NotificationsSettingsFragment
import changeemail.ChangeEmailFragment
import com.dratero.shop.menu.presentation.MenuPresenter
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroPresenter
import com.dratero.shop.menu.presentation.account.MenuMyAccountPresenter
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServicePresenter
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter
import com.dratero.shop.menu.presentation.legal.MenuAccessibilityAndPrivacyInfoPresenter

/**
 * The menu screens' graph (MenuComponent builds it): a new presenter per call, and the view model
 * factory of the view-model screens.
 */
interface MenuComponent2 {

    fun injectCartMembers(fragment: ChangeEmailFragment)

    fun injectMembers(fragment: NotificationsSettingsFragment)

    fun getViewModelMap(): ViewModelFactory

    fun aboutPresenter(): MenuAboutDrateroPresenter

    fun accessibilityPresenter(): MenuAccessibilityAndPrivacyInfoPresenter

    fun customerServicePresenter(): MenuCustomerServicePresenter

    fun languagePresenter(): MenuLanguagePresenter

    fun myAccountPresenter(): MenuMyAccountPresenter

    fun mainMenuPresenter(): MenuPresenter
}

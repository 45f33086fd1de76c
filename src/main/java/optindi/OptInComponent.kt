package optindi

import app.di.AppComponent
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.optin.presentation.OptInDialog
import com.dratero.shop.optin.presentation.OptInPresenter
import optindomain.OptInInteractor
import optindomain.WelcomePromoInteractor

/**
 * The opt-in sheet's component: builds its presenter from the app-wide component. [Holder] keeps
 * it across configuration changes; the sheet clears it when it goes away for good.
 */
class OptInComponent(private val appComponent: AppComponent) {

    fun createPresenter(): OptInPresenter = with(appComponent) {
        OptInPresenter(
            OptInInteractor(getAccountRepository()),
            getAnalyticsManager(),
            WelcomePromoInteractor(getMiscellaneousRepository()),
            getDatabase(),
            getCartView(),
            getSchedulerProvider(),
            ErrorMessageMapper(authCoordinator(), errorStateUpdater(), getResources(), getLanguageManager()),
        )
    }

    object Holder {
        var component: OptInComponent? = null

        fun get(dialog: OptInDialog): OptInComponent =
            component ?: OptInComponent(dialog.appComponent as AppComponent).also { component = it }
    }
}

/*
 * Routes a click to one of seven behaviours chosen by action, casting the fragment to the type
 * that case needs. These are opening a ribbon from the displayed ribbons, switching to the
 * language menu, the error screen's main action, confirming a size, the notifications consent
 * step, backing out of checkout and opening brand info. Each case works through the fragment's
 * presenter or view model, and the listener keeps no state of its own.
 */
package app.dispatch2

import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import app.di.providers.ProviderLambda
import com.google.android.gms.internal.measurement.b6_2
import com.dratero.shop.auth.presentation.signup.SignUpFragment
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.exceptions.NoNetworkException
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.error.presentation.ErrorFragment
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentFragment
import app.util.isNetworkAvailable
import app.util.isPermissionGranted
import ig.handleDeepLink
import io.reactivex.rxjava3.core.Completable
import app.catalog.sizes.ProductSizesFragment
import app.catalog.sizes.ProductSizesViewModel
import notifications.DeferredPushSync
import util.once.Event
import app.ui.consent.SwitchedPresenterAction
import app.listing.PromotionItem
import app.remoteconfig.PromotionTrackingMapper
import app.remoteconfig.UiHelper
import app.navigation.args.BrandInfoParams
import app.navigation.args.BrandScreenFactory
import app.screens.MenuLanguageScreen

class MultiActionClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val presenter = (fragment as BaseCatalogFragment).presenter
                val data = qm.p_2.C(presenter.displayedRibbons) as RibbonData?
                if (data != null) {
                    // Position is one-based, so a ribbon at index 2 is tracked as 3, and a ribbon
                    // missing from ribbons gives 0.
                    val position = presenter.ribbons.indexOf(data) + 1
                    presenter.analytics.track(PromotionTrackingMapper.map(PromotionItem(data, position)))
                    val url = data.url
                    if (!url.isNullOrBlank()) {
                        // Links the app can't handle itself are opened externally
                        if (!handleDeepLink(presenter.deepLinkHandler, Uri.parse(url)) && URLUtil.isNetworkUrl(url)) {
                            // Only network URLs reach here; a link handled in-app, or one with a
                            // non-network scheme, opens nothing.
                            UiHelper.openUrl(presenter.urlHandler, url, CatalogPresenterCallback(presenter, 0))
                        }
                    } else {
                        // A blank or missing url opens nothing, and an IllegalArgumentException is
                        // passed to hp.a_2.a.d instead.
                        hp.a_2.a.d(IllegalArgumentException("Url can't be null"))
                    }
                }
            }
            1 -> (fragment as SignUpFragment).apply {
                presenter.router.replaceScreen(MenuLanguageScreen, null)
            }
            2 -> (fragment as ErrorFragment).apply {
                featureMainAction.onMainActionClick()
            }
            3 -> {
                val viewModel = (fragment as ProductSizesFragment).viewModel as ProductSizesViewModel
                // requireNotNull throws IllegalArgumentException when no option is selected.
                val option = requireNotNull(viewModel.selectedOption.value)
                // The event carries all options together with the selected one.
                viewModel.selectSizeEvent.value = Event(Pair(viewModel.options, option))
            }
            4 -> {
                val presenter = (fragment as NotificationsConsentFragment).presenter
                val context = presenter.context
                // Below API 33 notifications need no runtime permission, so the flow just
                // finishes, as it does once the permission is granted. Otherwise a push sync runs
                // first if the network is up.
                if (Build.VERSION.SDK_INT < 33 || isPermissionGranted(context, "android.permission.POST_NOTIFICATIONS")) {
                    presenter.flowCoordinator.finish()
                } else if (isNetworkAvailable(context)) {
                    // Errors go to hp.a_2.a.d and are then swallowed by onErrorComplete, so a
                    // failed sync still completes, and doFinally runs the presenter action on
                    // completion or disposal.
                    val completable = presenter.withSchedulers(Completable.defer(DeferredPushSync(presenter.pushManager)))
                        .doOnSubscribe(b6_2(presenter, 5))
                        .doFinally(SwitchedPresenterAction(presenter, 0))
                        .doOnError { hp.a_2.a.d(it) }
                        .onErrorComplete()
                    presenter.execute(completable, ProviderLambda(presenter, 5))
                } else {
                    // When offline, the sync is not attempted and a NoNetworkException goes to the
                    // presenter's error handler.
                    presenter.errorHandler.invoke(NoNetworkException())
                }
            }
            5 -> (fragment as CheckoutUserInfoFragment).apply {
                // The presenter is told about the order error before the view navigates back.
                presenter.onErrorOrderBack()
                presenter.viewState.navigateBack()
            }
            else -> {
                val presenter = (fragment as BrandFragment).presenter
                val router = presenter.router
                val slug = presenter.brand.slug
                val genderType = presenter.genderType()
                router.navigateTo(BrandScreenFactory(BrandInfoParams(0, genderType, slug), 0))
            }
        }
    }

}

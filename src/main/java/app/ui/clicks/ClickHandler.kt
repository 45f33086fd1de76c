/*
 * One click listener serves several screens: the integer kind chosen at construction picks which
 * branch runs and how target is cast, so kind and target type must match or onClick throws
 * ClassCastException.
 */
package app.ui.clicks

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import screens.AuthScreens
import app.inappmessage.InAppMessageDialogFragment
import app.navigation.openScreen
import app.order.adapters.HeaderCreateReturnAdapter
import com.dratero.shop.auth.presentation.login.LoginFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.presentation.widgets.OrderSummaryView

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 logs the start of the forgot-password flow, then routes to that screen, both
            // through the login fragment's presenter.
            0 -> {
                with((target as LoginFragment).presenter) {
                    analytics.logEvent(AnalyticsEvent.ForgotPasswordFlowStarted)
                    router.openScreen(AuthScreens.forgotPassword)
                }
            }
            2 -> {
                with(target as InAppMessageDialogFragment) {
                    // Posts an empty bundle under this request key so a listener registered for it
                    // learns the positive button was pressed, then closes the dialog.
                    setFragmentResult("POSITIVE_BUTTON_CLICKED_REQUEST", bundleOf())
                    dismiss()
                }
            }
            // Kind 3 forwards to the summary view; any other kind, including 1, invokes the
            // adapter's click callback.
            3 -> {
                (target as OrderSummaryView).onTitleViewClick()
            }
            else -> {
                (target as HeaderCreateReturnAdapter).clickListener.invoke()
            }
        }
    }
}

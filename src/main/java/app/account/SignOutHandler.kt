/*
 * Holds one of three unrelated callbacks, chosen by what the creator stores in the untyped first
 * and second fields. As an Rx Consumer it records a sign-out event and resets navigation. As an Rx
 * Function it pushes a copy of a user with a new member id to the remote source. As a ViewBinding
 * it returns first as the root view. Each method casts first and second to the types its role
 * needs, so calling a role that does not match them throws ClassCastException; kind is read only
 * by getRoot.
 */
package app.account

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.account2.AccountRepositoryImpl
import session.LogoutReason as SignOutMethod
import app.screens.QuaternaryScreen
import auth.AuthInteractor
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

class SignOutHandler(

    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any

) : ViewBinding, Function<Any, Any>, Consumer<Any> {

    override fun accept(value: Any) {
        value as Disposable

        val interactor = first as AuthInteractor
        val analytics = interactor.analyticsHelper
        // The method name is lowercased with Locale.ROOT, so the analytics value does not change
        // with the device locale (for example, the Turkish dotted i).
        val method = second as SignOutMethod
        analytics.trackEventWithParams(
            AnalyticsEvent.SignedOut,
            mapOf(AnalyticsParam.Method to method.name.lowercase(Locale.ROOT))
        )

        val router = interactor.router
        val screen = QuaternaryScreen.instance
        router.screen = screen
        // Under Cicerone's command rules, BackTo(null) drops back to the root screen and Replace
        // then swaps that root for the quaternary screen, so it becomes the only screen left.
        router.executeCommands(
            com.github.terrakok.cicerone.BackTo(null),
            com.github.terrakok.cicerone.Replace(screen)
        )
    }

    override fun apply(value: Any): Any {
        val user = value as User
        val repository = first as AccountRepositoryImpl

        // ignoreElement drops the updated value and keeps only completion or error.
        return repository.remoteSource.updateUser(
            user.copy(
                memberId = second as String
            )
        ).ignoreElement()
    }

    override fun getRoot(): View {
        return when (kind) {
            0 -> first as FrameLayout
            else -> first as ConstraintLayout
        }
    }
}

/*
 * Provides the auth feature's dependency component to the forgot-password screen for type 0, or
 * forwards a click to a list item's view holder for any other type. The component is kept in a
 * static slot on FeatureAuthComponent, so the first call builds it and later calls return that
 * same instance.
 */
package app.auth.resetpassword

import appcore.CoreComponent
import app.auth.AuthModule
import com.dratero.shop.auth.di.DaggerFeatureAuthComponent
import com.dratero.shop.auth.di.FeatureAuthComponent
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordFragment
import widgets.ItemAdapter

// No-argument function shared by several callers; [type] selects what it does with [target].
class AuthComponentProvider(val target: Any, val type: Int) : () -> Any {
        override fun invoke(): Any {
            return when (type) {
                0 -> {
                    val appProvider = (target as ForgotPasswordFragment).getAppProvider()
                    // The auth component is built once and reused afterwards.
                    if (FeatureAuthComponent.component == null) {
                        val coreComponent = CoreComponent.get()
                        FeatureAuthComponent.component =
                            DaggerFeatureAuthComponent(AuthModule(), appProvider, coreComponent)
                    }
                    // The non-null cast relies on the slot having been filled just above or by an
                    // earlier call.
                    FeatureAuthComponent.component as FeatureAuthComponent
                }
                else -> {
                    (target as ItemAdapter.ItemViewHolder).onItemClicked()
                    // The click branch returns Unit so that it still satisfies the Any return
                    // type.
                    Unit
                }
            }
        }
    }

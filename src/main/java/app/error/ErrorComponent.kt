/*
 * Declares injection of ErrorFragment and access to its presenter. The holder keeps one
 * ErrorFragmentInjector in a static field, so after the first get every later fragment receives
 * that same instance, whatever its own appComponent. Setting instance back to null makes the next
 * get build a new one.
 */
package app.error

import app.di.ComponentRegistry
import com.dratero.shop.error.presentation.ErrorFragment
import com.dratero.shop.error.presentation.ErrorPresenter

interface ErrorComponent {
    fun inject(fragment: ErrorFragment)
    fun providePresenter(): ErrorPresenter

    class ErrorComponentHolder {

        companion object {
            @JvmField
            var instance: ErrorFragmentInjector? = null

            /** The shared component, built from the screen's app component on first use. */
            @JvmStatic
            fun get(fragment: ErrorFragment): ErrorComponent =
                instance ?: ErrorFragmentInjector(
                    fragment.appComponent,
                    ComponentRegistry.NavigationComponentHolder.getComponent(),
                ).also { instance = it }
        }

    }
}

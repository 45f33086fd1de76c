package app.error

import com.dratero.shop.error.presentation.ErrorFragment
import com.dratero.shop.error.presentation.ErrorPresenter

interface ErrorComponent {
    fun inject(fragment: ErrorFragment)
    fun providePresenter(): ErrorPresenter

    class ErrorComponentHolder {

        /**
         * A single shared holder, null until something assigns it.
         */
        companion object {
            @JvmField
            var instance: ErrorFragmentInjector? = null
        }

    }
}

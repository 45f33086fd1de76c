/*
 * Provides MyOrdersPresenter and keeps one factory in a static lateinit slot.
 */
package app.navigation3

import com.dratero.shop.account.presentation.MyOrdersPresenter

interface MyOrdersComponent {
    fun providePresenter(): MyOrdersPresenter
    class ComponentHolder {
        companion object {
            /**
             * This must be assigned before it is first read, or Kotlin throws
             * UninitializedPropertyAccessException.
             */
            lateinit var instance: MyOrdersPresenterFactory
        }
    }
}

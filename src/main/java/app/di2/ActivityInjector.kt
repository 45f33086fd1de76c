/*
 * Declares a component interface that injects dependencies into AppActivity.
 */
package app.di2

import app.di.AppComponent
import com.dratero.shop.presentation.AppActivity

interface ActivityInjector : AppComponent {
    fun inject(target: AppActivity)

}

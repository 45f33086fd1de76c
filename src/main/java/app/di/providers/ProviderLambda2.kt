/*
 * Lazy provider whose type picks what to build: type 0 returns the app component from the
 * application context, type 2 creates the search component from a SearchFragment's appComponent,
 * and every other value, including 1, opens an in-memory SQLite connection from the receiver
 * driver.
 */
package app.di.providers

import android.content.Context
import androidx.sqlite.SQLiteDriver
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.search.presentation.categories.SearchFragment
import app.search.CategoryData.Holder as SearchComponent

class ProviderLambda2(val receiver: Any?, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Throws ClassCastException if the application does not implement AppInterface.
                val applicationContext: Context = (receiver as BaseFragment).context.applicationContext
                return (applicationContext as AppInterface).appComponent
            }
            2 -> return SearchComponent.create((receiver as SearchFragment).appComponent)
            else -> return (receiver as SQLiteDriver).open(":memory:")
        }
    }

}

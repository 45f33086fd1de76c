package app.di.providers

import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.remoteconfig.LanguageManager
import app.remoteconfig.ShopConfig
import app.repository.AccountRepository
import com.dratero.shop.core.analytics.AnalyticsManager

/**
 * A dependency of the app-wide component, looked up by its type on first use: the web page screen
 * takes its analytics, account, locale and shop URL (a String) this way.
 */
inline fun <reified T : Any> Fragment.inject(): Lazy<T> = lazy { injected(T::class.java) as T }

/** The app component's value of [type]; a String is the shop's base URL in the user's language. */
fun injected(type: Class<*>): Any {
    val component = AppComponent.Holder.get()
    return when (type) {
        AnalyticsManager::class.java -> component.getAnalyticsManager()
        AccountRepository::class.java -> component.getAccountRepository()
        LanguageManager::class.java -> component.getLanguageManager()
        String::class.java -> ShopConfig.buildBaseUrl(component.getAccountRepository().getLanguage())
        else -> throw IllegalArgumentException("No app dependency of type ${type.name}")
    }
}

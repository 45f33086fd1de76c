/*
 * Holds the context, language manager and preferences passed in, and builds a b0_2 from the same
 * context when constructed.
 */
package app.remoteconfig

import android.content.Context
import app.shop.AppPreferences
import app.remoteconfig.ContextHolder as b0_2

class AppDependencies(
    context: Context,
    store: LanguageManager,
    settings: AppPreferences,
) {
    val context: Context
    val store: LanguageManager
    val settings: AppPreferences
    val helper: b0_2

    init {
        this.context = context
        this.store = store
        this.settings = settings
        helper = b0_2(context)
    }
}

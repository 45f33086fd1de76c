package com.dratero.shop.core.utils

import android.content.Context
import android.content.res.Configuration
import app.dispatch3.Language
import app.remoteconfig.LanguageManager
import com.dratero.shop.core.model.AppLanguage

/**
 * The app language as the activity and screens read it, from the language that LanguageManager
 * stores or detects.
 */
class LocaleManager(
    private val context: Context,
    private val languageManager: LanguageManager
) {

    fun getLanguage(): Language = languageManager.getLanguage()

    /**
     * EnglishEu follows the root locale, as LanguageManager.applyLocale maps it; any other
     * language is shown in its own locale.
     */
    fun getAppLanguage(): AppLanguage {
        val language = getLanguage()
        return if (language == Language.EnglishEu) AppLanguage.Default else AppLanguage.Selected(language.locale)
    }

    /**
     * Applies the current language to the application's resources, so text loaded afterwards uses it.
     */
    fun update() {
        val resources = context.applicationContext.resources
        val configuration = Configuration(resources.configuration)
        languageManager.applyLocale(configuration)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

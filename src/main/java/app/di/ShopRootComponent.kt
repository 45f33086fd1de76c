package app.di

import android.content.Context
import android.content.res.Resources
import app.remoteconfig.IntTransform
import app.remoteconfig.LanguageManager
import app.remoteconfig.PopupQueue
import app.remoteconfig.SchedulerProvider
import app.shop.AppPreferences
import time.TimeProvider

/**
 * The core component's members that the app graph reads (AppComponent3 builds them).
 */
interface ShopRootComponent {
    fun createTracker(): TimeProvider

    fun getSession(): UserComponentProvider

    fun getContext(): Context

    fun getDatabase(): AppPreferences

    fun getApiClient(): LanguageManager

    fun getRepository(): SchedulerProvider

    fun getResources(): Resources

    fun getLogger(): IntTransform

    fun getProfile(): PopupQueue
}

package com.dratero.shop.di

import com.dratero.shop.core.utils.LocaleManager
import com.dratero.shop.presentation.AppActivity

/** The app-wide component as the activity sees it: it injects the activity and gives the locale. */
interface AppComponent {
    fun inject(activity: AppActivity)

    fun localeManager(): LocaleManager
}

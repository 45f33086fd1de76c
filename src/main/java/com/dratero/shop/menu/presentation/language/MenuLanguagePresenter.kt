package com.dratero.shop.menu.presentation.language

import android.content.Context
import app.di.providers.ErrorMessageMapper
import app.dispatch.MenuLanguageView
import app.dispatch3.Language
import app.dispatch3.LanguageAttribute
import app.dispatch3.MenuLanguageItem
import app.flow.MainNavigator
import app.navigation4.RootRouter
import app.remoteconfig.SchedulerProvider
import app.session.AppDependencies
import com.dratero.shop.core.presentation.BasePresenter
import com.dratero.shop.core.utils.LocaleManager
import moxy.InjectViewState

/**
 * Presenter of the store-language menu: lists every store language with the current one chosen.
 * The change itself runs from the language rows' click callback, which flags [inProgress].
 */
@InjectViewState
class MenuLanguagePresenter(
    val context: Context,
    val languageInteractor: AppDependencies,
    val mainNavigator: MainNavigator,
    val router: RootRouter,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper,
) : BasePresenter<MenuLanguageView>(schedulers, errorMapper) {

    /** True while a language change runs, so a second one is not started. */
    @JvmField
    var inProgress = false

    /** [inProgress] under the names that the progress callbacks use. */
    var loading: Boolean
        get() = inProgress
        set(value) {
            inProgress = value
        }

    @set:JvmName("setIsLoading")
    var isLoading: Boolean
        get() = inProgress
        set(value) {
            inProgress = value
        }

    /** The language switch's dependencies, as the language rows' click callback reads them. */
    val interactor: AppDependencies
        get() = languageInteractor

    /** Applies the new language to the app's resources once the switch completes. */
    @JvmField
    val localeManager: LocaleManager = LocaleManager(context, languageInteractor.languageManager)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val current = languageInteractor.languageManager.getLanguage()
        viewState.showLanguages(Language.values().map { MenuLanguageItem(LanguageAttribute.fromLanguage(it), it == current) })
    }
}

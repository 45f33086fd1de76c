/*
 * Builds, on each get, the Completable that switches the app language from the current one to the
 * one carried in the payload.
 */
package catalog.search

import app.dispatch3.LanguageAttribute
import auth.ApplyLanguageAction
import auth.LanguageChangeHandler
import auth.LanguageSwitchComponents
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier
import java.io.Serializable
import logging.AppLogger

/**
 * Performs a language switch (type 1, the only one built); payload and target must be the target
 * language and the switch components or the casts throw.
 */
class CompletableSupplier(val type: Int, val payload: Serializable, val target: Any) :
    Supplier<Any> {
    override fun get(): Any {
        // Every type value takes the single else branch.
        when (type) {
            else -> {
                val targetLanguageAttribute = payload as LanguageAttribute
                val languageSwitchComponent = target as LanguageSwitchComponents
                val targetLanguage = targetLanguageAttribute.language
                // This is read before the switch, so the error handler receives the language being
                // left.
                val fromLanguage = languageSwitchComponent.languageHolder.currentLanguage()
                return if (targetLanguage == fromLanguage) {
                    // A switch to the current language is logged at debug level and completes at
                    // once, without syncing.
                    AppLogger.logger.d(IllegalStateException(
                        "Attempt to change to the same language: ${targetLanguage.code}"))
                    Completable.complete()
                } else {
                    // mergeArrayDelayError subscribes all five tasks together and reports an error
                    // only after all of them finish. ApplyLanguageAction runs only if none failed.
                    // doOnError passes a failure from either stage to LanguageChangeHandler, and
                    // the failure still reaches the subscriber.
                    Completable.mergeArrayDelayError(
                        languageSwitchComponent.cartSyncer.sync(),
                        languageSwitchComponent.wishlistSyncer.sync(),
                        languageSwitchComponent.bagSyncer.sync(),
                        languageSwitchComponent.analyticsTracker.track(),
                        languageSwitchComponent.pushRegistrar.register(),
                    )
                        .andThen(Completable.fromAction(ApplyLanguageAction(languageSwitchComponent, targetLanguage)))
                        .doOnError(LanguageChangeHandler(languageSwitchComponent, fromLanguage, targetLanguage))
                }
            }
        }
    }
}

/*
 * Maps a locally read language to a remote update. apply compares it with the value stored in
 * first and, if they differ, calls setLanguage on the remote source of the repository stored in
 * second; equal values complete at once. Both fields are untyped, so apply needs second to hold an
 * AccountRepositoryImpl at runtime.
 */
package app.account2

import app.dispatch3.Language
import app.brandsearch.BrandsSearchCallbacks as AppBarOffsetListener
import app.startup.AppUpdateInteractor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

// Sends the language to the remote source only when it differs from the one given on creation.
internal class LanguageChangeMapper : Function<Language, Completable> {
    private val first: Any?
    private val second: Any?

    constructor(language: Language?, accountRepository: AccountRepositoryImpl) {
        first = language
        second = accountRepository
    }

    constructor(appUpdateManager: AppUpdateInteractor, listener: AppBarOffsetListener?) {
        first = appUpdateManager
        second = listener
    }

    override fun apply(language: Language): Completable {
        // Uses equals, so a null first always counts as different and triggers the remote call.
        if (language != first) {
            return (second as AccountRepositoryImpl).remoteSource.setLanguage(language)
        }
        return Completable.complete()
    }
}

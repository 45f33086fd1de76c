/*
 * Rx Supplier that builds, on each get, the Completable that switches the app language to
 * Language.DEFAULT, using managers and sync sources from one MainInteractor. If the current
 * language is already the target, it logs an IllegalStateException and returns the empty
 * Completable. Otherwise the six sync Completables are merged with delayed errors, so every sync
 * runs to the end before any failure is reported downstream.
 */
package di;

import app.dispatch3.Language;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeArrayDelayError;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import logging.AppLogger;

public final class LanguageChangeSupplier implements Supplier {
    public final MainInteractor dependencies;

    public LanguageChangeSupplier(MainInteractor dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        MainInteractor dependencies = this.dependencies;

        Language currentLanguage = dependencies.languageManager.getLanguage();
        // The target is fixed to DEFAULT, so the switch becomes a no-op whenever the current
        // language is already DEFAULT.
        Language newLanguage = Language.DEFAULT;

        if (newLanguage == currentLanguage) {
            AppLogger.instance.d(new IllegalStateException("Attempt to change to the same language: ".concat(newLanguage.code)));
            // Completes immediately without running any sync or storing a language; the exception
            // is only logged, never thrown, so the chain does not fail.
            return RxJavaPlugins.c(CompletableEmpty.k);
        }

        // Runs all tasks, then stores the new language and finishes with the change action
        return RxJavaPlugins.c(new CompletableMergeArrayDelayError(new CompletableSource[]{
                dependencies.cartSync.b(),
                dependencies.favouritesSync.h(),
                dependencies.userRefresher.r(),
                dependencies.itemSync.c(),
                dependencies.filterSync.a(),
                dependencies.categorySync.e()
        })).c(dependencies.accountRepository.setLanguage(newLanguage)).h(new LanguageChangeAction(dependencies, currentLanguage, newLanguage));
    }
}

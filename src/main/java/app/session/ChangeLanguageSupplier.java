/*
 * Builds the Completable that switches the app language each time get() is called. If the
 * requested language is already current, it logs and returns a Completable that completes at once.
 * Otherwise it clears several repositories and caches, stores the new language, and then runs
 * LanguageChangedAction with the old and new values.
 */
package app.session;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.internal.operators.completable.CompletableMergeArrayDelayError;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import app.dispatch3.Language;
import app.dispatch3.LanguageAttribute;

public final class ChangeLanguageSupplier implements Supplier<CompletableSource> {
    public final AppDependencies dependencies;
    public final LanguageAttribute language;

    public ChangeLanguageSupplier(LanguageAttribute languageAttribute, AppDependencies appDependencies) {
        this.language = languageAttribute;
        this.dependencies = appDependencies;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final CompletableSource get() {
        Language language = this.language.getLanguage();
        Language language2 = this.dependencies.getLanguageManager().getLanguage();
        // This is a reference comparison; on a match the IllegalStateException is only logged, not
        // thrown, and subscribers complete with no side effects.
        if (language == language2) {
            app.log.AppLogger.INSTANCE.log(new IllegalStateException("Attempt to change to the same language: ".concat(language.getCode())));
            return RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE);
        }
        // The merge subscribes all six clears together and waits for every one of them, reporting
        // any error only after all finish. Because of andThen, setLanguage runs only if every
        // clear completed, and doOnComplete fires only after setLanguage completes.
        return RxJavaPlugins.onAssembly(new CompletableMergeArrayDelayError(new CompletableSource[]{this.dependencies.getBrandsRepository().clear(), this.dependencies.getCategoriesRepository().reset(), this.dependencies.getCartRepository().clear(), this.dependencies.getFavouritesRepository().clearCache(), this.dependencies.getCacheManager().complete(), this.dependencies.getIterableMessageManager().clearMessages()})).andThen(this.dependencies.getUserInteractor().setLanguage(language)).doOnComplete(new LanguageChangedAction(this.dependencies, language2, language));
    }
}

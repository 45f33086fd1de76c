/*
 * Applies deep-link query parameters to the presenter's filter. Filter args and deep-link args
 * both carry these parameters, and a non-null set is passed to filterInteractor.applyDeferred. Any
 * other args type, or null parameters, gives a Completable that completes immediately.
 */
package app.catalog

import app.home2.DeepLinkQueryParamsData
import app.navigation.args.CategoryScreenArgs
import com.dratero.shop.catalog.presentation.category.CategoryPresenter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class DeepLinkFilterSupplier(
    val presenter: CategoryPresenter,
): Supplier<Completable> {
    override fun get(): Completable {
        val screenArgs = presenter.screenArgs
        var queryParams: DeepLinkQueryParamsData? = null
        if (screenArgs is CategoryScreenArgs.CategoryFilterArgs) {
            queryParams = screenArgs.deepLinkQueryParams
        } else if (screenArgs is CategoryScreenArgs.CategoryDeepLinkArgs) {
            queryParams = screenArgs.deepLinkQueryParams
        }
        if (queryParams != null) {
            return presenter.filterInteractor.applyDeferred(queryParams)
        } else {
            return RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE)
        }
    }
}

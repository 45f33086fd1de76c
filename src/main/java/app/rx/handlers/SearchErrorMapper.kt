package app.rx.handlers

import app.search.model.SearchResults
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Passes a search failure to the presenter's error handler and maps it to an empty [SearchResults].
 */
class SearchErrorMapper(val presenter: TextSearchPresenter) :
    Function<Throwable, Single<SearchResults>> {
    override fun apply(error: Throwable): Single<SearchResults> {
        presenter.createErrorHandler().invoke(error)
        // The error never reaches downstream; subscribers get an empty result and the error
        // handler deals with the message.
        return Single.just(SearchResults.EMPTY)
    }
}

/*
 * Acts both as a view binding whose root is target cast to LinearLayout and as an Rx consumer
 * whose accept treats each value as a User and reports an opt-in of true to the target presenter.
 */
package app.presentation.view

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.dratero.shop.core.model.local.User
import com.dratero.shop.optin.presentation.OptInPresenter
import io.reactivex.rxjava3.functions.Consumer
import search.SearchService as AlgoliaSearchApi

// Shared implementation; `kind` selects which behaviour `accept` runs
class ItemBinder : ViewBinding, Consumer<Any> {
    /**
     * accept runs the opt-in path.
     */
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 2 and stores the search service as target.
     */
    constructor(algoliaSearchApi: AlgoliaSearchApi) {
        kind = 2
        target = algoliaSearchApi
    }

    /** The search service of the category lookup (CategoryDetailRepository). */
    val searchService: Any?
        get() = target

    override fun accept(value: Any) {
        when (kind) {
            else -> {
                val user = value as User
                (target as OptInPresenter).trackOptIn(true, user)
            }
        }
    }

    /**
     * Throws ClassCastException unless target is a LinearLayout, for example on an instance built
     * from the search service.
     */
    override fun getRoot(): View {
        return target as LinearLayout
    }
}

package app.filters

import app.di.providers.BindingFragment2
import app.home2.FilterDiscountBucketData
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class FilterClickHandler(
    val owner: BindingFragment2<*>,
    val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Kind 0 handles discount buckets on the filter screen; the owner must be that screen, or
        // the cast throws.
        when (kind) {
            0 -> (owner as FilterByFragment).presenter.showOption(
                p1 as FilterDiscountBucketData, true
            )
        }
    }
}

package app.dispatch2

import app.adapters.DelegationManager
import app.brands.carousel.BrandSectionDelegate
import app.ui.catalog2.BrandListDelegate

/**
 * The set-up block of a list adapter: [kind] selects the row whose delegates it registers.
 * Kind 1 is the brand cards of a home page brands row (BrandsCarouselAdapter); a tap opens the
 * brand, the heart goes to the row's onItemSelected.
 */
class MultiLambda3(private val owner: Any, private val kind: Int) : (DelegationManager<List<@JvmSuppressWildcards Any>>) -> Unit {
    override fun invoke(manager: DelegationManager<List<Any>>) {
        when (kind) {
            1 -> with(owner as BrandSectionDelegate) {
                manager.addDelegate(BrandListDelegate(onItemClick, onItemSelected, null))
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

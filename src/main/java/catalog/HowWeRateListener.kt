package catalog

import brand.AboutBrandFragment
import brand.BrandViewModel

/**
 * The "how we rate" link of the conscious info; [kind] selects the screen: 4 is the about-brand
 * page, which asks its view model to open the rating explanation.
 */
class HowWeRateListener(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> ((target as AboutBrandFragment).viewModel as BrandViewModel).onHowWeRateClick()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

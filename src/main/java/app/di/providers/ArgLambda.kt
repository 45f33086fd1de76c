/*
 * Turns an integer tag into one of two fragment callbacks: tag 0 shows the argument as a toast on
 * a WebPageFragment, and any other tag passes it as BrandData to the DesignerHomePageFragment
 * presenter's brand-click handler.
 */
package app.di.providers

import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

// Single-argument callback; [kind] selects which fragment action runs.
class ArgLambda(val target: BaseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // The casts of target and p are unchecked, so a tag paired with the wrong fragment
                // or argument type throws ClassCastException.
                val self = target as WebPageFragment
                self.showToast(p as String)
            }
            else -> {
                val self = target as DesignerHomePageFragment
                val arg = p as BrandData
                self.presenter.onBrandClick(arg)
            }
        }
    }
}

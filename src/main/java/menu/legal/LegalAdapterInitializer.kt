/*
 * Registers a single legal-page row delegate on the given delegation manager and wires row clicks
 * to a kind-0 LegalCallback that opens the page from the fragment.
 */
package menu.legal

import app.adapters.DelegationManager
import com.dratero.shop.menu.presentation.legal.MenuLegalInfoFragment as MenuAccessibilityAndPrivacyInfoFragment

class LegalAdapterInitializer(
    val fragment: MenuAccessibilityAndPrivacyInfoFragment
) : (DelegationManager<List<Any>>) -> Unit {
    override fun invoke(delegationManager: DelegationManager<List<Any>>) {
        delegationManager.addDelegate(LegalPageAdapterDelegate().apply {
            clickListener = LegalCallback(fragment, 0)
        })
    }
}

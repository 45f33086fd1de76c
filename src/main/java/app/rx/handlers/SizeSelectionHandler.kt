package app.rx.handlers

import app.adapters.AsyncDelegationAdapter
import app.diff2.ItemDiffCallback
import app.dialogs.ProductSizesDialog
import app.dialogs.SizeItemComparator
import app.dispatch2.ShopCallbackDispatch1B
import app.ui.catalog2.SizeListItem
import app.ui.catalog2.SizeOptionDelegate

/**
 * Builds the size picker's list adapter for [dialog]: one size row per variant (diffed by variant
 * id), whose tap selects the variant in the dialog (ShopCallbackDispatch1B kind 3). Kind 1 is the
 * only one that callers build.
 */
class SizeSelectionHandler(
    val dialog: ProductSizesDialog,
    val kind: Int,
) : () -> AsyncDelegationAdapter<SizeListItem.Item> {

    override fun invoke(): AsyncDelegationAdapter<SizeListItem.Item> {
        val adapter = AsyncDelegationAdapter(ItemDiffCallback(itemsPredicate = SizeItemComparator()))
        adapter.delegationManager.addDelegate(SizeOptionDelegate(ShopCallbackDispatch1B(dialog, 3)))
        return adapter
    }
}

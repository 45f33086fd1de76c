/*
 * AsyncDelegationAdapter whose delegates are registered by the block, which runs on
 * delegationManager once during construction. The secondary constructor supplies a default
 * ItemDiffCallback. updateItems hands a new list to the differ and calls onFinished from the
 * differ's completion callback.
 */
package app.ui.catalog

import app.adapters.AsyncDelegationAdapter
import app.adapters.DelegationManager
import app.diff2.ItemDiffCallback

class ItemListAdapter<T : Any>(
    differ: ItemDiffCallback<T>,
    block: DelegationManager<List<T>>.() -> Unit
) : AsyncDelegationAdapter<T>(differ) {

    constructor(
        block: DelegationManager<List<T>>.() -> Unit,
    ) : this(ItemDiffCallback(), block)

    init {
        delegationManager.apply {
            block.invoke(this)
        }
    }

    fun updateItems(items: List<T>, onFinished: () -> Unit) {
        differ.submitList(items) {
            onFinished()
        }
    }
}

/*
 * Adapts scroll-state changes: when the nested list comes to rest, it reports the holder's bound
 * item and the list to the delegate's onSectionReady.
 */
package app.brands.carousel

import androidx.recyclerview.widget.RecyclerView

class IdleScrollListener : (RecyclerView, Int) -> Unit {

  private val owner: BrandSectionDelegate
  private val holder: BrandSectionDelegate.BrandViewHolder

  constructor(owner: BrandSectionDelegate, holder: BrandSectionDelegate.BrandViewHolder) {
    this.owner = owner
    this.holder = holder
  }

  override fun invoke(recyclerView: RecyclerView, newState: Int) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      owner.onSectionReady(holder.item, recyclerView)
    }
  }
}

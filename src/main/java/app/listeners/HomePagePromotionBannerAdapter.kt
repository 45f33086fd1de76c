/*
 * Base delegate for promotion banner rows, one subclass per PromotionBanner.Type. It claims and
 * binds only items of its own type and leaves holder creation to subclasses.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.home2.HomePagePromotionBannerItem
import app.home2.PromotionBanner

abstract class HomePagePromotionBannerAdapter(
    private val type: PromotionBanner.Type,
) : AdapterDelegate<Any>() {

    override fun matchesItem(position: Int, items: Any): Boolean {
        val item = (items as List<*>)[position]
        return (item is HomePagePromotionBannerItem && item.data.type == type)
    }

    override fun bindItem(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Unchecked cast: subclasses must create BindingViewHolder<HomePagePromotionBannerItem>
        // holders.
        holder as BindingViewHolder<HomePagePromotionBannerItem>
        val item = (items as List<*>)[position] as HomePagePromotionBannerItem
        holder.bind(item)
    }
}
